/*
 * Declares the Retrofit endpoints relative to the base URL, each returning an RxJava Observable.
 * Most wrap their payload in HttpResult for HttpObserver to check by code. uploadImage and
 * topUpRaw return raw strings, which the scalars converter from getFormService yields as the body
 * text.
 */
package com.brareto.managerpad.net.api;

import com.brareto.managerpad.bean.AdminBean;
import com.brareto.managerpad.bean.DataBean;
import com.brareto.managerpad.bean.HomeBean;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.IntroduceBean;
import com.brareto.managerpad.bean.LevelBean;
import com.brareto.managerpad.bean.PayBean;
import com.brareto.managerpad.bean.ProfessionBean;
import com.brareto.managerpad.bean.SchoolBean;
import com.brareto.managerpad.bean.StudentBean;
import com.brareto.managerpad.bean.TeacherBean;
import com.brareto.managerpad.bean.UserBean;
import com.brareto.managerpad.bean.XJBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Sends admin and password as form fields; the logging interceptor masks the password value
     * before it logs the body.
     */
    @FormUrlEncoded
    @POST(value = "login")
    Observable<HttpResult<DataBean<UserBean>>> login(@Field(value = "admin") String username,
                                                     @Field(value = "password") String password);

    /**
     * "../" resolves against BASE_URL, so this call goes to /api/ rather than /admin/.
     */
    @FormUrlEncoded
    @POST(value = "../api/professions_introduce")
    Observable<HttpResult<List<IntroduceBean>>> getProfessionsIntroduce(@Field(value = "institutions_id") int institutionsId);

    @GET(value = "get_professions_list")
    Observable<HttpResult<List<ProfessionBean>>> getProfessions(@Query(value = "layer_id") int layerId, @Query(value = "school_id") int schoolId);

    @POST(value = "home")
    Observable<HttpResult<HomeBean>> getHome();

    @GET(value = "layer_list")
    Observable<HttpResult<List<LevelBean>>> getLayers();

    @GET(value = "get_school_list")
    Observable<HttpResult<List<SchoolBean>>> getSchools(@Query(value = "layer_id") int levelId);

    /**
     * page and limit drive paging, and the student list comes back wrapped in a DataBean.
     */
    @GET(value = "students_list")
    Observable<HttpResult<DataBean<List<StudentBean>>>> getStudents(@Query(value = "search") String search,
                                                                    @Query(value = "page") int index,
                                                                    @Query(value = "limit") int pageSize);

    @FormUrlEncoded
    @POST(value = "students_add")
    Observable<HttpResult<StudentBean>> addStudent(@FieldMap Map<String, Object> params);

    @GET(value = "teacher_list")
    Observable<HttpResult<DataBean<List<TeacherBean>>>> getTeachers();

    /**
     * The same path serves two calls: this GET fetches one student by id, and the POST below
     * submits edits as form fields.
     */
    @GET(value = "students_edit")
    Observable<HttpResult<StudentBean>> getStudent(@Query(value = "id") int id);

    @FormUrlEncoded
    @POST(value = "students_edit")
    Observable<HttpResult> editStudent(@FieldMap Map<String, Object> params);

    /**
     * The caller builds the whole RequestBody, and the reply comes back as a plain string.
     */
    @POST(value = "upload_img")
    Observable<String> uploadImage(@Body RequestBody file);

    @FormUrlEncoded
    @POST(value = "certificate_edit")
    Observable<HttpResult> editCertificate(@FieldMap Map<String, Object> params);

    @GET(value = "top_up")
    Observable<HttpResult<PayBean>> topUp(@Query(value = "type") String method, @Query(value = "price") String price);

    /**
     * Hits the same path and query as topUp, but returns the body as a string for callers that
     * parse it themselves.
     */
    @GET(value = "top_up")
    Observable<String> topUpRaw(@Query(value = "type") String method, @Query(value = "price") String price);

    @GET(value = "get_xj")
    Observable<HttpResult<XJBean>> getXj(@Query(value = "students_id") int id);

    @POST(value = "admin_info")
    Observable<HttpResult<AdminBean>> getAdminInfo();

    /**
     * Looks up a payment result by its out_trade_no and returns it as a PayBean.
     */
    @GET(value = "weixin_notify_query")
    Observable<HttpResult<PayBean>> queryWeixinPayNotify(@Query(value = "out_trade_no") String outTradeNo);

}

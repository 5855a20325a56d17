/*
 * Lets the user look up students by keyword and open one from the results. initData creates the
 * result list and binds the search adapter over it, with a click handler that opens
 * StudentDetailActivity for the tapped student's id. A tap on the search button runs search, which
 * checks the keyword, hides the keyboard, shows the loading state and requests the matches. A
 * successful response replaces the list's contents in place.
 */
package com.brareto.managerpad.home;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.R;
import com.brareto.managerpad.StudentDetailActivity;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.adapter.SearchAdapter;
import com.brareto.managerpad.util.InputUtils;
import com.brareto.managerpad.base.BaseFragment;
import com.brareto.managerpad.bean.DataBean;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.StudentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragment3 extends BaseFragment {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    private SearchAdapter searchAdapter;
    private List<StudentBean> students;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The list and adapter are set up here rather than in initView; students must exist before
        // search runs, since handleResult clears and refills it.
        students = new ArrayList<>();
        searchAdapter = new SearchAdapter(R.layout.search_item, students);
        searchAdapter.bindToRecyclerView(rvSearch);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's own data, which is the students list, at the
                // tapped position; a null entry makes the tap do nothing.
                StudentBean bean = (StudentBean) searchAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                StudentDetailActivity.launch(getActivity(), bean.getId());
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        search();
    }

    private void search() {
        String keyword = etKeyword.getText().toString();
        // An empty keyword shows a toast and sends no request; text made only of spaces is not
        // empty, so it is still sent.
        if (TextUtils.isEmpty(keyword)) {
            showToast("搜索条件不能为空");
            return;
        }

        InputUtils.hideKeyboard(etKeyword, getActivity());

        showLoading();
        ApiClient.getService().getStudents(keyword, 1, 10000)
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver<HttpResult<DataBean<List<StudentBean>>>>(this) {
                    @Override
                    public void onSuccess(HttpResult<DataBean<List<StudentBean>>> r) {
                        handleResult(r);
                    }

                    @Override
                    public void onFailure() {

                    }

                    private void handleResult(HttpResult<DataBean<List<StudentBean>>> r) {
                        // Clearing before addAll makes each search replace the previous results
                        // instead of adding to them; the adapter holds this same list, so
                        // notifyDataSetChanged is enough to redraw it.
                        students.clear();
                        students.addAll(r.getData().getData());
                        searchAdapter.notifyDataSetChanged();
                    }
                });
    }
}

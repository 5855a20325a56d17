/*
 * Bottom-sheet picker that shows the current year and the next four in one grid, the twelve months
 * in another, and reports a year and month once the user has tapped one of each. Each tap stores
 * the tapped position in selectedYearIndex or selectedMonthIndex and redraws that grid, and the
 * adapters read those indices in convert to highlight the chosen cell. notifySelection closes the
 * dialog and calls the listener only when both indices are set, so setListener must be called
 * before the second choice is made. Column count follows the orientation read from the context at
 * construction, and setOrientation can change it later.
 */
package com.brareto.managerpad.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CusDatePickerDialog extends BottomSheetDialog {

  /**
   * Two-digit labels that are passed to the listener unchanged, so March is reported as "03", not
   * "3".
   */
  private static final String[] MONTHS = new String[]{
      "01",
      "02",
      "03",
      "04",
      "05",
      "06",
      "07",
      "08",
      "09",
      "10",
      "11",
      "12"
  };

  @BindView(R.id.rv_year)
  RecyclerView rvYear;
  @BindView(R.id.rv_month)
  RecyclerView rvMonth;

  private MonthAdapter monthAdapter;
  private YearAdapter yearAdapter;
  private List<Integer> years = new ArrayList<>();

  /**
   * -1 means nothing has been chosen yet. The indices are never reset, so if the dialog is shown
   * again, one tap in either grid reports a date straight away.
   */
  private int selectedYearIndex = -1;
  private int selectedMonthIndex = -1;

  private OnDateSelectedListener listener;

  private int orientation;

  public CusDatePickerDialog(@NonNull Context context) {
    super(context, R.style.BottomSheetDialog);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_datepicker, null);
    setContentView(view);
    // Binding a dialog looks up views in its window, so this call must come after setContentView
    // or the two RecyclerViews will not be found.
    ButterKnife.bind(this);
    Configuration configuration = context.getResources().getConfiguration();
    orientation = configuration.orientation;

    monthAdapter = new MonthAdapter(R.layout.date_pick_item, Arrays.asList(MONTHS));
    monthAdapter.bindToRecyclerView(rvMonth);
    GridLayoutManager glm = new GridLayoutManager(context, 4);
    // The grid has 4 spans. Each cell takes 1 span in landscape, giving four per row, and 2 spans
    // otherwise, giving two per row; the twelve months therefore fill 3 rows in landscape and 6 in
    // portrait. The field is read on every layout pass, which is what lets setOrientation take
    // effect.
    glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 2;
      }
    });
    rvMonth.setLayoutManager(glm);
    monthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedMonthIndex = position;
        // The whole grid is redrawn so that the previously highlighted cell loses its highlight as
        // well.
        monthAdapter.notifyDataSetChanged();
        notifySelection();
      }
    });

    fillYears();
    yearAdapter = new YearAdapter(R.layout.date_pick_item, years);
    yearAdapter.bindToRecyclerView(rvYear);
    GridLayoutManager glm2 = new GridLayoutManager(context, 4);
    glm2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 2;
      }
    });
    rvYear.setLayoutManager(glm2);
    yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedYearIndex = position;
        yearAdapter.notifyDataSetChanged();
        notifySelection();
      }
    });

  }

  /**
   * Dismisses first and then reports the year, converted from Integer to text, with the month
   * label from MONTHS.
   */
  private void notifySelection() {
    if (selectedYearIndex != -1 && selectedMonthIndex != -1) {
      dismiss();
      listener.onDateSelected(
          String.valueOf(yearAdapter.getData().get(selectedYearIndex)),
          monthAdapter.getData().get(selectedMonthIndex)
      );
    }
  }

  private void fillYears() {
    // Uses the device's default time zone; the loop adds that year and the four after it, so for a
    // current year Y the list is Y to Y+4.
    int year = Calendar.getInstance().get(Calendar.YEAR);
    for (int i = 0; i < 5; i++) {
      years.add(year + i);
    }
  }

  /**
   * Changes the span rule used by both grids; notifying the adapters forces a new layout pass, so
   * the span lookups are consulted again.
   */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
    yearAdapter.notifyDataSetChanged();
    monthAdapter.notifyDataSetChanged();
  }

  public void setListener(OnDateSelectedListener listener) {
    this.listener = listener;
  }

  public interface OnDateSelectedListener {
    void onDateSelected(String year, String month);
  }

  private class YearAdapter extends BaseAdapter<Integer> {

    public YearAdapter(int layoutResId, @Nullable List<Integer> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer year) {
      // Runs for each bound cell and compares the cell's position with the selected index, so at
      // most one cell gets the theme background with white text while the rest stay white with
      // theme text.
      holder.setText(R.id.tv, year + "年");
      holder.setBackgroundRes(R.id.fl,
          selectedYearIndex == holder.getLayoutPosition() ? R.drawable.rect_theme : R.drawable.rect_white);
      holder.setTextColor(R.id.tv, selectedYearIndex == holder.getLayoutPosition() ?
          mContext.getResources().getColor(R.color.white) :
          mContext.getResources().getColor(R.color.theme));
    }

  }

  private class MonthAdapter extends BaseAdapter<String> {

    public MonthAdapter(int layoutResId, @Nullable List<String> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
      // Same highlighting rule as the year grid, driven by selectedMonthIndex.
      holder.setText(R.id.tv, s + "月");
      holder.setBackgroundRes(R.id.fl,
          selectedMonthIndex == holder.getLayoutPosition() ? R.drawable.rect_theme : R.drawable.rect_white);
      holder.setTextColor(R.id.tv, selectedMonthIndex == holder.getLayoutPosition() ?
          mContext.getResources().getColor(R.color.white) :
          mContext.getResources().getColor(R.color.theme));
    }

  }

}

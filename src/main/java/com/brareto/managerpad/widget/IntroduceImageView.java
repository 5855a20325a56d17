/*
 * Image view whose height is always 60% of the width it is offered. For example, a width of 500 px
 * gives a height of 300 px, and because the cast truncates, a width of 333 px gives 199 px. The
 * height spec passed in is ignored.
 */
package com.brareto.managerpad.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class IntroduceImageView extends AppCompatImageView {

  public IntroduceImageView(Context context) {
    this(context, null);
  }

  public IntroduceImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IntroduceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = (int) (width * 0.6);
    setMeasuredDimension(width, heightSize);
  }
}

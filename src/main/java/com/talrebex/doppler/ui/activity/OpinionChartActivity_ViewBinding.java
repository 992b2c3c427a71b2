/*
 * Binds the views of an OpinionChartActivity layout to that activity's fields, and later clears
 * them, through ButterKnife's Unbinder contract. The constructor looks up each view by id inside a
 * source view and stores it in the matching field of the target. unbind then drops every one of
 * those references and forgets the target. Construction has to come after the activity's views
 * exist, because every lookup is required, and unbind works once per instance.
 */
package com.talrebex.doppler.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class OpinionChartActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private OpinionChartActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * hierarchy can be found.
   */
  public OpinionChartActivity_ViewBinding(OpinionChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing from source, or its view is not of the given
   * class, ButterKnife throws and names the field from the description string. A layout change
   * that drops or retypes one of these views therefore fails here, not later with a null field.
   * Some field names differ from their ids (hottv reads hotbg, negetive reads negative, nrutral
   * reads neutral, choicetime reads time, timeonclick reads timerelayout), so renaming an id means
   * editing the matching line.
   */
  public OpinionChartActivity_ViewBinding(OpinionChartActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
    target.withebg = Utils.findRequiredViewAsType(source, R.id.withebg, "field 'withebg'", RelativeLayout.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", LinearLayout.class);
    target.hottv = Utils.findRequiredViewAsType(source, R.id.hotbg, "field 'hottv'", TextView.class);
    target.rgp2=Utils.findRequiredViewAsType(source, R.id.rgp2, "field 'rgp2'", RadioGroup.class);
    target.month2=Utils.findRequiredViewAsType(source, R.id.rbtmonth2, "field 'month2'", RadioButton.class);
    target.day2=Utils.findRequiredViewAsType(source, R.id.rbtday2, "field 'day2'", RadioButton.class);
    target.rgp=Utils.findRequiredViewAsType(source, R.id.rgp, "field 'rgp'", RadioGroup.class);
    target.month=Utils.findRequiredViewAsType(source, R.id.rbtmonth, "field 'month'", RadioButton.class);
    target.day=Utils.findRequiredViewAsType(source, R.id.rbtday, "field 'day'", RadioButton.class);
    target.club = Utils.findRequiredViewAsType(source, R.id.club, "field 'club'", TextView.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", TextView.class);
    target.weibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'weibo'", TextView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", TextView.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
    target.negetive = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negetive'", TextView.class);
    target.nrutral = Utils.findRequiredViewAsType(source, R.id.neutral, "field 'nrutral'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.choicetime = Utils.findRequiredViewAsType(source, R.id.time, "field 'choicetime'", TextView.class);
    target.timeonclick = Utils.findRequiredViewAsType(source, R.id.timerelayout, "field 'timeonclick'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.fenxi1=Utils.findRequiredViewAsType(source, R.id.fenxi1, "field 'fenxi1'", TextView.class);
    target.fenxi2=Utils.findRequiredViewAsType(source, R.id.fenxi2, "field 'fenxi2'", TextView.class);
    target.fenxi3=Utils.findRequiredViewAsType(source, R.id.fenxi3, "field 'fenxi3'", TextView.class);
    target.fenxi4=Utils.findRequiredViewAsType(source, R.id.fenxi4, "field 'fenxi4'", TextView.class);
    target.scrollView=Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the null check and the nulling
    // below use the same reference. A second call finds null and throws instead of passing
    // silently.
    OpinionChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order, so the activity holds no view
    // references afterwards. A field added to the constructor must also be added here.
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.withebg = null;
    target.hot = null;
    target.hottv = null;
    target.rgp2=null;
    target.month2=null;
    target.day2=null;
    target.rgp=null;
    target.month=null;
    target.day=null;
    target.club = null;
    target.weixin = null;
    target.weibo = null;
    target.media = null;
    target.positive = null;
    target.negetive = null;
    target.nrutral = null;
    target.num = null;
    target.choicetime = null;
    target.timeonclick = null;
    target.recyclerView = null;
    target.fenxi1=null;
    target.fenxi2=null;
    target.fenxi3=null;
    target.fenxi4=null;
    target.scrollView=null;
  }
}

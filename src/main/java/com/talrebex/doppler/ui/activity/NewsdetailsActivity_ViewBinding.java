/*
 * Binds NewsdetailsActivity's view fields to the views of its layout and later releases them. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * field by resource id with Utils.findRequiredViewAsType, which throws on a missing or wrongly
 * typed view and names the field in the message. unbind may be called once: it drops the target,
 * then sets each bound field back to null so the activity no longer holds the views.
 */
package com.talrebex.doppler.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrebex.doppler.R;
import com.talrebex.doppler.view.FlowViewGroup;
import com.talrebex.doppler.view.IOSLoadingView;
import com.talrebex.doppler.view.IOSLoadingblueView;

/**
 * Fills the detail screen's view fields from activity_newsdetails by resource id. The bottom bar's
 * font button (R.id.setziti, whose click onClick handles) is the field share.
 */
public class NewsdetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private NewsdetailsActivity target;

  public NewsdetailsActivity_ViewBinding(NewsdetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public NewsdetailsActivity_ViewBinding(NewsdetailsActivity target, View source) {
    this.target = target;
    // Fields are filled in this order; an exception part way leaves the earlier fields set and the
    // rest untouched.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.aouther = Utils.findRequiredViewAsType(source, R.id.aouther, "field 'aouther'", TextView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", TextView.class);
    // Must be a RoundedImageView, the rounded image view of the makeramen library.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundedImageView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    // The two loading indicators have different classes and are bound separately.
    target.iosLoadingView = Utils.findRequiredViewAsType(source, R.id.iosLoadingView, "field 'iosLoadingView'", IOSLoadingView.class);
    target.iosLoadingblueView = Utils.findRequiredViewAsType(source, R.id.iosLoadingblueView, "field 'iosLoadingblueView'", IOSLoadingblueView.class);
    target.flowview = Utils.findRequiredViewAsType(source, R.id.flowview, "field 'flowview'", FlowViewGroup.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
    target.titlevideo = Utils.findRequiredViewAsType(source, R.id.titlevideo, "field 'titlevideo'", TextView.class);
    target.cotent = Utils.findRequiredViewAsType(source, R.id.cotent, "field 'cotent'", TextView.class);
    target.lianjie = Utils.findRequiredViewAsType(source, R.id.lianjie, "field 'lianjie'", ImageView.class);
    target.discussview = Utils.findRequiredViewAsType(source, R.id.discussview, "field 'discussview'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    // The field names spell empryView_ while the ids spell emptyView_; the lookup uses the id and
    // the message uses the field name.
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
    target.discuss_show = Utils.findRequiredViewAsType(source, R.id.discuss_show, "field 'discuss_show'", RelativeLayout.class);
    target.input_tv = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'input_tv'", TextView.class);
    // Filled from R.id.discusslayout, whose name differs from the field's.
    target.discussrelayout = Utils.findRequiredViewAsType(source, R.id.discusslayout, "field 'discussrelayout'", RelativeLayout.class);
    target.discussimv = Utils.findRequiredViewAsType(source, R.id.discussimv, "field 'discussimv'", ImageView.class);
    target.discussnumtv = Utils.findRequiredViewAsType(source, R.id.discussnumtv, "field 'discussnumtv'", TextView.class);
    target.colltion = Utils.findRequiredViewAsType(source, R.id.colltion, "field 'colltion'", ImageView.class);
    // Typed as TextView, so the setziti view must be a TextView or a subclass of it.
    target.share = Utils.findRequiredViewAsType(source, R.id.setziti, "field 'share'", TextView.class);
    target.discuss_input = Utils.findRequiredViewAsType(source, R.id.discuss_input, "field 'discuss_input'", RelativeLayout.class);
    // The only EditText bound; it holds the comment being typed before send.
    target.input_edit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'input_edit'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.zitirly = Utils.findRequiredViewAsType(source, R.id.zitirly, "field 'zitirly'", RelativeLayout.class);
    target.zitibg = Utils.findRequiredViewAsType(source, R.id.zitibg, "field 'zitibg'", LinearLayout.class);
    target.layziti = Utils.findRequiredViewAsType(source, R.id.layziti, "field 'layziti'", RelativeLayout.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsdetailsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above already holds for any later call.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs its line here
    // too.
    target.nestedScrollView = null;
    target.title = null;
    target.time = null;
    target.aouther = null;
    target.media = null;
    target.imageView = null;
    target.guanzhu = null;
    target.iosLoadingView = null;
    target.iosLoadingblueView = null;
    target.flowview = null;
    target.video = null;
    target.titlevideo = null;
    target.cotent = null;
    target.lianjie = null;
    target.discussview = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.discuss_show = null;
    target.input_tv = null;
    target.discussrelayout = null;
    target.discussimv = null;
    target.discussnumtv = null;
    target.colltion = null;
    target.share = null;
    target.discuss_input = null;
    target.input_edit = null;
    target.send = null;
    target.zitirly = null;
    target.zitibg = null;
    target.layziti = null;
    target.sure = null;
  }
}

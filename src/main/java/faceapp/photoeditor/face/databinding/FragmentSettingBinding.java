/*
 * Wraps the fragment_setting layout so callers get its back icon, notch frame, settings list,
 * title text, title bar and top spacer as typed fields instead of looking each one up. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds every required
 * child by id, casts it, and only then builds the object, so a constructed binding never holds a
 * missing view. A missing child makes bind throw a NullPointerException naming that id's resource,
 * and getRoot returns the same view that bind received.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout iconBackSetting;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final FontTextView settingTitle;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final View topSpaceFragment;

  /**
   * Private, so bind is the only way to build one, and every field it fills has already passed a
   * null check.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout iconBackSetting, @NonNull FrameLayout notch,
      @NonNull RecyclerView settingList, @NonNull FontTextView settingTitle,
      @NonNull ConstraintLayout titleBar, @NonNull View topSpaceFragment) {
    this.rootView = rootView;
    this.iconBackSetting = iconBackSetting;
    this.notch = notch;
    this.settingList = settingList;
    this.settingTitle = settingTitle;
    this.titleBar = titleBar;
    this.topSpaceFragment = topSpaceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent instead of
    // this layout's root. Attaching is done by hand below so bind always receives the layout's own
    // root, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the root is added before any
      // child lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried, so a break reports the first missing view in this order.
    // If both notch and title_bar are absent, the lookups stop at notch and the message names
    // notch.
    missingId: {
      id = R.id.icon_back_setting;
      FrameLayout iconBackSetting = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iconBackSetting == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.setting_list;
      RecyclerView settingList = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.setting_title;
      FontTextView settingTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      // Looked up as a plain View with no cast, so any view type under top_space_fragment is
      // accepted.
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      // The root cast happens only after all six children were found. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new FragmentSettingBinding((ConstraintLayout) rootView, iconBackSetting, notch,
          settingList, settingTitle, titleBar, topSpaceFragment);
    }
    // Turns the numeric id into its resource name so the exception message shows a readable id
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_taskbar_tab_vertical layout. It uses the same
 * tabIcon and tabTitle IDs as the horizontal tab binding but inflates its own layout resource.
 * inflate builds the view tree and delegates to bind, which casts the root to LinearLayout,
 * resolves both children and keeps them in final fields. dockTabVerticalRoot and rootView hold the
 * same object. bind accepts any view, so a tree inflated elsewhere can be bound as long as its
 * root is a LinearLayout containing both IDs.
 */
package com.elvinor.winflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvinor.winflow.R;

public final class ItemTaskbarTabVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dockTabVerticalRoot;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  private ItemTaskbarTabVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dockTabVerticalRoot, @NonNull ImageView tabIcon,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.dockTabVerticalRoot = dockTabVerticalRoot;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskbarTabVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskbarTabVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_taskbar_tab_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskbarTabVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout dockTabVerticalRoot = (LinearLayout) rootView;

    int viewId;
    // Each lookup sets viewId before searching, so breaking out of the block leaves the failing ID
    // in viewId. tabIcon is checked before tabTitle, so if both are missing the error names
    // tabIcon.
    missingId: {
      viewId = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, viewId);
      if (tabIcon == null) {
        break missingId;
      }

      viewId = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, viewId);
      if (tabTitle == null) {
        break missingId;
      }

      return new ItemTaskbarTabVerticalBinding((LinearLayout) rootView, dockTabVerticalRoot, tabIcon,
          tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_taskbar_tab_windows layout. Besides the tabIcon and
 * tabTitle found in the other tab bindings, it resolves a tabActiveIndicator view. inflate builds
 * the tree from that resource and hands it to bind. bind casts the root to LinearLayout, which is
 * exposed both by getRoot and as dockTabIconOnly. It then resolves the three children in a fixed
 * order and builds the binding only when all are found. A missing child ends in a
 * NullPointerException carrying the resource name of the first ID that failed.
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

public final class ItemTaskbarTabWindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dockTabIconOnly;

  @NonNull
  public final View tabActiveIndicator;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  private ItemTaskbarTabWindowsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dockTabIconOnly, @NonNull View tabActiveIndicator,
      @NonNull ImageView tabIcon, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.dockTabIconOnly = dockTabIconOnly;
    this.tabActiveIndicator = tabActiveIndicator;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskbarTabWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params,
    // so whoever adds the root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskbarTabWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_taskbar_tab_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskbarTabWindowsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout dockTabIconOnly = (LinearLayout) rootView;

    int viewId;
    missingId: {
      viewId = R.id.tabActiveIndicator;
      // tabActiveIndicator is typed as plain View, so a view of any class with this ID satisfies
      // it. tabIcon and tabTitle, by contrast, must be an ImageView and a TextView, or the
      // assignment fails with a ClassCastException.
      View tabActiveIndicator = ViewBindings.findChildViewById(rootView, viewId);
      if (tabActiveIndicator == null) {
        break missingId;
      }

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

      return new ItemTaskbarTabWindowsBinding((LinearLayout) rootView, dockTabIconOnly,
          tabActiveIndicator, tabIcon, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

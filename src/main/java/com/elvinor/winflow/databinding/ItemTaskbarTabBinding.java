/*
 * Gives typed access to the views of the item_taskbar_tab layout. Either inflate method builds the
 * view tree from that resource and passes it to bind. bind casts the root to LinearLayout, finds
 * the tabIcon and tabTitle children by ID and stores all three in final fields. The root is held
 * twice, once as rootView for getRoot and once as dockTabRoot. A missing child makes bind throw
 * rather than return a partly filled binding.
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

public final class ItemTaskbarTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dockTabRoot;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  private ItemTaskbarTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dockTabRoot,
      @NonNull ImageView tabIcon, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.dockTabRoot = dockTabRoot;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskbarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater uses parent only to build the root's layout params.
    // The add happens below, and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_taskbar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskbarTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout dockTabRoot = (LinearLayout) rootView;

    int viewId;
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

      return new ItemTaskbarTabBinding((LinearLayout) rootView, dockTabRoot, tabIcon, tabTitle);
    }
    // viewId still holds the ID whose lookup failed, so getResourceName can turn it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

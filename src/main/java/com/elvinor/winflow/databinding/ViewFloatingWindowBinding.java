/*
 * Holds typed references to the root card, the content frame and the title bar with its icon,
 * title and three buttons of the view_floating_window layout. Callers get an instance through
 * inflate, which builds the layout with a LayoutInflater and hands its root to bind, or by calling
 * bind directly on a root that is already inflated. bind looks up each child by ID and throws if
 * any one is absent, so a returned binding has every field non-null.
 */
package com.elvinor.winflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvinor.winflow.R;

public final class ViewFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnMaximize;

  @NonNull
  public final ImageButton btnMinimize;

  @NonNull
  public final ImageView windowAppIcon;

  @NonNull
  public final TextView windowAppTitle;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final CardView windowCard;

  @NonNull
  public final FrameLayout windowContentFrame;

  @NonNull
  public final LinearLayout windowTitleBar;

  private ViewFloatingWindowBinding(@NonNull CardView rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnMaximize, @NonNull ImageButton btnMinimize,
      @NonNull ImageView windowAppIcon, @NonNull TextView windowAppTitle,
      @NonNull CardView windowCard, @NonNull FrameLayout windowContentFrame,
      @NonNull LinearLayout windowTitleBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMaximize = btnMaximize;
    this.btnMinimize = btnMinimize;
    this.windowAppIcon = windowAppIcon;
    this.windowAppTitle = windowAppTitle;
    this.windowCard = windowCard;
    this.windowContentFrame = windowContentFrame;
    this.windowTitleBar = windowTitleBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the inflated view unattached, with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root itself rather than the parent.
    // Attachment is then done by hand, and parent must be non-null whenever attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.view_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block so that after any break it still holds the ID whose lookup
    // failed.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMaximize;
      ImageButton btnMaximize = ViewBindings.findChildViewById(rootView, id);
      if (btnMaximize == null) {
        break missingId;
      }

      id = R.id.btnMinimize;
      ImageButton btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.windowAppIcon;
      ImageView windowAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowAppIcon == null) {
        break missingId;
      }

      id = R.id.windowAppTitle;
      TextView windowAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowAppTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error below.
      CardView windowCard = (CardView) rootView;

      id = R.id.windowContentFrame;
      FrameLayout windowContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (windowContentFrame == null) {
        break missingId;
      }

      id = R.id.windowTitleBar;
      LinearLayout windowTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleBar == null) {
        break missingId;
      }

      return new ViewFloatingWindowBinding((CardView) rootView, btnClose, btnMaximize, btnMinimize,
          windowAppIcon, windowAppTitle, windowCard, windowContentFrame, windowTitleBar);
    }
    // For example, if windowAppTitle is absent, id still holds R.id.windowAppTitle and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

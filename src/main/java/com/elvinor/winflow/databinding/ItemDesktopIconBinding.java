/*
 * Gives typed access to the image and title views of one desktop icon inflated from
 * R.layout.item_desktop_icon. inflate builds the tree and bind finds both children, throwing
 * NullPointerException with the resource name of the first one absent.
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

public final class ItemDesktopIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView desktopIconImg;

  @NonNull
  public final TextView desktopIconTitle;

  private ItemDesktopIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView desktopIconImg,
      @NonNull TextView desktopIconTitle) {
    this.rootView = rootView;
    this.desktopIconImg = desktopIconImg;
    this.desktopIconTitle = desktopIconTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesktopIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesktopIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated icon, not parent. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_desktop_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesktopIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // desktopIconImg is looked up before desktopIconTitle, so if both are missing the message
      // names desktopIconImg.
      id = R.id.desktopIconImg;
      ImageView desktopIconImg = ViewBindings.findChildViewById(rootView, id);
      if (desktopIconImg == null) {
        break missingId;
      }

      id = R.id.desktopIconTitle;
      TextView desktopIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (desktopIconTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after both lookups succeed, so a root of
      // another class throws ClassCastException at this point.
      return new ItemDesktopIconBinding((LinearLayout) rootView, desktopIconImg, desktopIconTitle);
    }
    // Converts the recorded id to its resource name for the exception message; an id absent from
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

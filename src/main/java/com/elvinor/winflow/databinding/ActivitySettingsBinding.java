/*
 * Holds typed references to the views of the settings screen, so callers need no findViewById
 * calls of their own. The inflate overloads build the view tree from R.layout.activity_settings
 * and hand it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find; otherwise it passes every reference to the private constructor. Each
 * public field is assigned once there and is never null afterward. getRoot returns the ScrollView
 * at the top of the tree, the same object stored in settingsScrollView.
 */
package com.elvinor.winflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvinor.winflow.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; typed as ScrollView because bind casts the view it is given to that
   * class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is set once in the constructor. Because bind rejects any missing id
   * before constructing, none is null in a binding bind returns.
   */
  @NonNull
  public final Button btnDevSettings;

  /**
   * The btnPos fields are declared as TextView, so only TextView methods are reachable through
   * them without a further cast.
   */
  @NonNull
  public final TextView btnPosBottomCenter;

  @NonNull
  public final TextView btnPosBottomLeft;

  @NonNull
  public final TextView btnPosBottomRight;

  @NonNull
  public final TextView btnPosLeftCenter;

  @NonNull
  public final TextView btnPosRightCenter;

  @NonNull
  public final TextView btnPosTopCenter;

  @NonNull
  public final TextView btnPosTopLeft;

  @NonNull
  public final TextView btnPosTopRight;

  @NonNull
  public final Button btnStopDock;

  @NonNull
  public final LinearLayout headerButtonContainer;

  @NonNull
  public final LinearLayout layoutTriggerPositionContainer;

  @NonNull
  public final RadioButton rbMax10;

  @NonNull
  public final RadioButton rbMax5;

  @NonNull
  public final RadioButton rbMax7;

  @NonNull
  public final RadioButton rbMaxUnlimited;

  @NonNull
  public final RadioButton rbPosBottom;

  @NonNull
  public final RadioButton rbPosLeft;

  @NonNull
  public final RadioButton rbPosRight;

  @NonNull
  public final RadioButton rbPosTop;

  @NonNull
  public final RadioButton rbSizeLarge;

  @NonNull
  public final RadioButton rbSizeMedium;

  @NonNull
  public final RadioButton rbSizeSmall;

  @NonNull
  public final RadioButton rbStyleMac;

  @NonNull
  public final RadioButton rbStyleUbuntu;

  @NonNull
  public final RadioButton rbStyleWindows;

  @NonNull
  public final RadioButton rbThemeAuto;

  @NonNull
  public final RadioButton rbThemeDark;

  @NonNull
  public final RadioButton rbThemeLight;

  @NonNull
  public final RadioButton rbWidthCentered;

  @NonNull
  public final RadioButton rbWidthFull;

  @NonNull
  public final RadioGroup rgDockPosition;

  @NonNull
  public final RadioGroup rgDockSize;

  @NonNull
  public final RadioGroup rgDockStyle;

  @NonNull
  public final RadioGroup rgDockWidthMode;

  @NonNull
  public final RadioGroup rgMaxApps;

  @NonNull
  public final RadioGroup rgThemeColorMode;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot refer to the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final SwitchCompat switchAutoHide;

  @NonNull
  public final SwitchCompat switchGyroAutoRotate;

  @NonNull
  public final SwitchCompat switchHideAppName;

  @NonNull
  public final TextView txtTriggerPosStatus;

  /**
   * Stores the references without checking them and relies on bind to have rejected nulls.
   * Arguments are positional and many share a type, so swapping two TextView or RadioButton
   * arguments in the call from bind would still compile and would silently mislabel fields.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull Button btnDevSettings,
      @NonNull TextView btnPosBottomCenter, @NonNull TextView btnPosBottomLeft,
      @NonNull TextView btnPosBottomRight, @NonNull TextView btnPosLeftCenter,
      @NonNull TextView btnPosRightCenter, @NonNull TextView btnPosTopCenter,
      @NonNull TextView btnPosTopLeft, @NonNull TextView btnPosTopRight, @NonNull Button btnStopDock,
      @NonNull LinearLayout headerButtonContainer,
      @NonNull LinearLayout layoutTriggerPositionContainer, @NonNull RadioButton rbMax10,
      @NonNull RadioButton rbMax5, @NonNull RadioButton rbMax7, @NonNull RadioButton rbMaxUnlimited,
      @NonNull RadioButton rbPosBottom, @NonNull RadioButton rbPosLeft,
      @NonNull RadioButton rbPosRight, @NonNull RadioButton rbPosTop,
      @NonNull RadioButton rbSizeLarge, @NonNull RadioButton rbSizeMedium,
      @NonNull RadioButton rbSizeSmall, @NonNull RadioButton rbStyleMac,
      @NonNull RadioButton rbStyleUbuntu, @NonNull RadioButton rbStyleWindows,
      @NonNull RadioButton rbThemeAuto, @NonNull RadioButton rbThemeDark,
      @NonNull RadioButton rbThemeLight, @NonNull RadioButton rbWidthCentered,
      @NonNull RadioButton rbWidthFull, @NonNull RadioGroup rgDockPosition,
      @NonNull RadioGroup rgDockSize, @NonNull RadioGroup rgDockStyle,
      @NonNull RadioGroup rgDockWidthMode, @NonNull RadioGroup rgMaxApps,
      @NonNull RadioGroup rgThemeColorMode, @NonNull ScrollView settingsScrollView,
      @NonNull SwitchCompat switchAutoHide, @NonNull SwitchCompat switchGyroAutoRotate,
      @NonNull SwitchCompat switchHideAppName, @NonNull TextView txtTriggerPosStatus) {
    this.rootView = rootView;
    this.btnDevSettings = btnDevSettings;
    this.btnPosBottomCenter = btnPosBottomCenter;
    this.btnPosBottomLeft = btnPosBottomLeft;
    this.btnPosBottomRight = btnPosBottomRight;
    this.btnPosLeftCenter = btnPosLeftCenter;
    this.btnPosRightCenter = btnPosRightCenter;
    this.btnPosTopCenter = btnPosTopCenter;
    this.btnPosTopLeft = btnPosTopLeft;
    this.btnPosTopRight = btnPosTopRight;
    this.btnStopDock = btnStopDock;
    this.headerButtonContainer = headerButtonContainer;
    this.layoutTriggerPositionContainer = layoutTriggerPositionContainer;
    this.rbMax10 = rbMax10;
    this.rbMax5 = rbMax5;
    this.rbMax7 = rbMax7;
    this.rbMaxUnlimited = rbMaxUnlimited;
    this.rbPosBottom = rbPosBottom;
    this.rbPosLeft = rbPosLeft;
    this.rbPosRight = rbPosRight;
    this.rbPosTop = rbPosTop;
    this.rbSizeLarge = rbSizeLarge;
    this.rbSizeMedium = rbSizeMedium;
    this.rbSizeSmall = rbSizeSmall;
    this.rbStyleMac = rbStyleMac;
    this.rbStyleUbuntu = rbStyleUbuntu;
    this.rbStyleWindows = rbStyleWindows;
    this.rbThemeAuto = rbThemeAuto;
    this.rbThemeDark = rbThemeDark;
    this.rbThemeLight = rbThemeLight;
    this.rbWidthCentered = rbWidthCentered;
    this.rbWidthFull = rbWidthFull;
    this.rgDockPosition = rgDockPosition;
    this.rgDockSize = rgDockSize;
    this.rgDockStyle = rgDockStyle;
    this.rgDockWidthMode = rgDockWidthMode;
    this.rgMaxApps = rgMaxApps;
    this.rgThemeColorMode = rgThemeColorMode;
    this.settingsScrollView = settingsScrollView;
    this.switchAutoHide = switchAutoHide;
    this.switchGyroAutoRotate = switchGyroAutoRotate;
    this.switchHideAppName = switchHideAppName;
    this.txtTriggerPosStatus = txtTriggerPosStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view bind received, after its cast to ScrollView; the same object on every call.
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly;
   * a null parent with true fails with NullPointerException.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the returned View is the layout's own root, not parent.
    // parent is still passed so that LayoutInflater can build matching LayoutParams for the new
    // root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching by hand keeps root pointing at the inflated view, which bind needs in order to
    // cast it to ScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id surfaces from bind as NullPointerException, possibly after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate. rootView must be a ScrollView
   * that contains every id below, or the call throws.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that the failure path after the block can name
    // it.
    int id;
    // A break skips the return and falls through to the exception below; the block itself always
    // ends in return when it is not left early.
    missingId: {
      // The order of the lookups decides which id is reported when several are absent, because the
      // first missing one breaks out. Example: if both rbMax7 and switchAutoHide were absent, id
      // still holds R.id.rbMax7 at the break, so the message names rbMax7.
      id = R.id.btnDevSettings;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type at assignment, so a view with this id but of another class throws
      // ClassCastException instead of producing null.
      Button btnDevSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnDevSettings == null) {
        break missingId;
      }

      id = R.id.btnPosBottomCenter;
      TextView btnPosBottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPosBottomCenter == null) {
        break missingId;
      }

      id = R.id.btnPosBottomLeft;
      TextView btnPosBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnPosBottomLeft == null) {
        break missingId;
      }

      id = R.id.btnPosBottomRight;
      TextView btnPosBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (btnPosBottomRight == null) {
        break missingId;
      }

      id = R.id.btnPosLeftCenter;
      TextView btnPosLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPosLeftCenter == null) {
        break missingId;
      }

      id = R.id.btnPosRightCenter;
      TextView btnPosRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPosRightCenter == null) {
        break missingId;
      }

      id = R.id.btnPosTopCenter;
      TextView btnPosTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPosTopCenter == null) {
        break missingId;
      }

      id = R.id.btnPosTopLeft;
      TextView btnPosTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnPosTopLeft == null) {
        break missingId;
      }

      id = R.id.btnPosTopRight;
      TextView btnPosTopRight = ViewBindings.findChildViewById(rootView, id);
      if (btnPosTopRight == null) {
        break missingId;
      }

      id = R.id.btnStopDock;
      Button btnStopDock = ViewBindings.findChildViewById(rootView, id);
      if (btnStopDock == null) {
        break missingId;
      }

      id = R.id.headerButtonContainer;
      LinearLayout headerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerButtonContainer == null) {
        break missingId;
      }

      id = R.id.layoutTriggerPositionContainer;
      LinearLayout layoutTriggerPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTriggerPositionContainer == null) {
        break missingId;
      }

      id = R.id.rbMax10;
      RadioButton rbMax10 = ViewBindings.findChildViewById(rootView, id);
      if (rbMax10 == null) {
        break missingId;
      }

      id = R.id.rbMax5;
      RadioButton rbMax5 = ViewBindings.findChildViewById(rootView, id);
      if (rbMax5 == null) {
        break missingId;
      }

      id = R.id.rbMax7;
      RadioButton rbMax7 = ViewBindings.findChildViewById(rootView, id);
      if (rbMax7 == null) {
        break missingId;
      }

      id = R.id.rbMaxUnlimited;
      RadioButton rbMaxUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (rbMaxUnlimited == null) {
        break missingId;
      }

      id = R.id.rbPosBottom;
      RadioButton rbPosBottom = ViewBindings.findChildViewById(rootView, id);
      if (rbPosBottom == null) {
        break missingId;
      }

      id = R.id.rbPosLeft;
      RadioButton rbPosLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbPosLeft == null) {
        break missingId;
      }

      id = R.id.rbPosRight;
      RadioButton rbPosRight = ViewBindings.findChildViewById(rootView, id);
      if (rbPosRight == null) {
        break missingId;
      }

      id = R.id.rbPosTop;
      RadioButton rbPosTop = ViewBindings.findChildViewById(rootView, id);
      if (rbPosTop == null) {
        break missingId;
      }

      id = R.id.rbSizeLarge;
      RadioButton rbSizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbSizeLarge == null) {
        break missingId;
      }

      id = R.id.rbSizeMedium;
      RadioButton rbSizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbSizeMedium == null) {
        break missingId;
      }

      id = R.id.rbSizeSmall;
      RadioButton rbSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (rbSizeSmall == null) {
        break missingId;
      }

      id = R.id.rbStyleMac;
      RadioButton rbStyleMac = ViewBindings.findChildViewById(rootView, id);
      if (rbStyleMac == null) {
        break missingId;
      }

      id = R.id.rbStyleUbuntu;
      RadioButton rbStyleUbuntu = ViewBindings.findChildViewById(rootView, id);
      if (rbStyleUbuntu == null) {
        break missingId;
      }

      id = R.id.rbStyleWindows;
      RadioButton rbStyleWindows = ViewBindings.findChildViewById(rootView, id);
      if (rbStyleWindows == null) {
        break missingId;
      }

      id = R.id.rbThemeAuto;
      RadioButton rbThemeAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeAuto == null) {
        break missingId;
      }

      id = R.id.rbThemeDark;
      RadioButton rbThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeDark == null) {
        break missingId;
      }

      id = R.id.rbThemeLight;
      RadioButton rbThemeLight = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeLight == null) {
        break missingId;
      }

      id = R.id.rbWidthCentered;
      RadioButton rbWidthCentered = ViewBindings.findChildViewById(rootView, id);
      if (rbWidthCentered == null) {
        break missingId;
      }

      id = R.id.rbWidthFull;
      RadioButton rbWidthFull = ViewBindings.findChildViewById(rootView, id);
      if (rbWidthFull == null) {
        break missingId;
      }

      id = R.id.rgDockPosition;
      RadioGroup rgDockPosition = ViewBindings.findChildViewById(rootView, id);
      if (rgDockPosition == null) {
        break missingId;
      }

      id = R.id.rgDockSize;
      RadioGroup rgDockSize = ViewBindings.findChildViewById(rootView, id);
      if (rgDockSize == null) {
        break missingId;
      }

      id = R.id.rgDockStyle;
      RadioGroup rgDockStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgDockStyle == null) {
        break missingId;
      }

      id = R.id.rgDockWidthMode;
      RadioGroup rgDockWidthMode = ViewBindings.findChildViewById(rootView, id);
      if (rgDockWidthMode == null) {
        break missingId;
      }

      id = R.id.rgMaxApps;
      RadioGroup rgMaxApps = ViewBindings.findChildViewById(rootView, id);
      if (rgMaxApps == null) {
        break missingId;
      }

      id = R.id.rgThemeColorMode;
      RadioGroup rgThemeColorMode = ViewBindings.findChildViewById(rootView, id);
      if (rgThemeColorMode == null) {
        break missingId;
      }

      // The root is the scroll view itself, so it is cast rather than searched for. A root of any
      // other class throws ClassCastException here, before the remaining switch and status-text
      // lookups run.
      ScrollView settingsScrollView = (ScrollView) rootView;

      // Lookups resume after the cast with the same pattern, so a failure from here on is still
      // reported through id.
      id = R.id.switchAutoHide;
      SwitchCompat switchAutoHide = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoHide == null) {
        break missingId;
      }

      id = R.id.switchGyroAutoRotate;
      SwitchCompat switchGyroAutoRotate = ViewBindings.findChildViewById(rootView, id);
      if (switchGyroAutoRotate == null) {
        break missingId;
      }

      id = R.id.switchHideAppName;
      SwitchCompat switchHideAppName = ViewBindings.findChildViewById(rootView, id);
      if (switchHideAppName == null) {
        break missingId;
      }

      id = R.id.txtTriggerPosStatus;
      TextView txtTriggerPosStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTriggerPosStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; their order must
      // match the constructor's parameter order exactly.
      return new ActivitySettingsBinding((ScrollView) rootView, btnDevSettings, btnPosBottomCenter,
          btnPosBottomLeft, btnPosBottomRight, btnPosLeftCenter, btnPosRightCenter, btnPosTopCenter,
          btnPosTopLeft, btnPosTopRight, btnStopDock, headerButtonContainer,
          layoutTriggerPositionContainer, rbMax10, rbMax5, rbMax7, rbMaxUnlimited, rbPosBottom,
          rbPosLeft, rbPosRight, rbPosTop, rbSizeLarge, rbSizeMedium, rbSizeSmall, rbStyleMac,
          rbStyleUbuntu, rbStyleWindows, rbThemeAuto, rbThemeDark, rbThemeLight, rbWidthCentered,
          rbWidthFull, rgDockPosition, rgDockSize, rgDockStyle, rgDockWidthMode, rgMaxApps,
          rgThemeColorMode, settingsScrollView, switchAutoHide, switchGyroAutoRotate,
          switchHideAppName, txtTriggerPosStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. If the id is not in the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that name; no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

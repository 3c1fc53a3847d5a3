/*
 * Gives typed access to the views of the layout_floating_dock layout. Its FrameLayout root
 * contains card views, a horizontal and a vertical scroll view, two RecyclerViews, an EditText,
 * and several buttons and containers. inflate builds that tree from the resource and passes it to
 * bind. bind finds 28 children by ID, takes the root itself as dockOverlayRoot, and hands
 * everything to the private constructor. The result is all or nothing: bind either returns a
 * binding whose every field points at a found view, or throws a NullPointerException naming the
 * first ID it could not find. No state is kept between calls, so each bind repeats every lookup.
 */
package com.elvinor.winflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvinor.winflow.R;

/**
 * Every field is final and set once by the private constructor. The only ways to get an instance
 * are inflate and bind, and each of them either fills every field or throws.
 */
public final class LayoutFloatingDockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnContextCloseApp;

  @NonNull
  public final LinearLayout btnContextPinApp;

  @NonNull
  public final RecyclerView dockAppList;

  @NonNull
  public final TextView dockAppsCount;

  @NonNull
  public final ImageButton dockBtnMinimize;

  @NonNull
  public final ImageButton dockBtnSearch;

  @NonNull
  public final ImageButton dockBtnSettings;

  @NonNull
  public final ImageButton dockBtnStart;

  @NonNull
  public final TextView dockContextAppName;

  @NonNull
  public final CardView dockContextMenuCard;

  @NonNull
  public final View dockDividerLeft;

  @NonNull
  public final View dockDividerRight;

  @NonNull
  public final HorizontalScrollView dockHorizontalScrollView;

  @NonNull
  public final View dockOutsideBarrier;

  /**
   * Holds the same object as rootView. It comes from casting the root rather than from an ID
   * lookup, so it can never be the cause of a missing-ID error.
   */
  @NonNull
  public final FrameLayout dockOverlayRoot;

  @NonNull
  public final LinearLayout dockRightActionContainer;

  @NonNull
  public final LinearLayout dockRunningAppsContainer;

  /**
   * The horizontal and vertical running-app containers are both required, together with their two
   * scroll views, so the layout must hold all four for bind to succeed.
   */
  @NonNull
  public final LinearLayout dockRunningAppsContainerVertical;

  @NonNull
  public final EditText dockSearchInput;

  @NonNull
  public final CardView dockSearchPopupCard;

  @NonNull
  public final RecyclerView dockSearchResultsList;

  @NonNull
  public final CardView dockStartMenuCard;

  @NonNull
  public final CardView dockTriggerButton;

  @NonNull
  public final ImageView dockTriggerIcon;

  @NonNull
  public final LinearLayout dockTriggerLayout;

  @NonNull
  public final ScrollView dockVerticalScrollView;

  @NonNull
  public final LinearLayout floatingDockBar;

  @NonNull
  public final ImageView iconContextPin;

  @NonNull
  public final TextView txtContextPin;

  /**
   * Does no checking of its own and relies on bind to pass non-null views in the declared order.
   * Several parameters share a type, such as the four ImageButtons and the four CardViews, so
   * swapping two of them would compile and silently bind the wrong view.
   */
  private LayoutFloatingDockBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnContextCloseApp, @NonNull LinearLayout btnContextPinApp,
      @NonNull RecyclerView dockAppList, @NonNull TextView dockAppsCount,
      @NonNull ImageButton dockBtnMinimize, @NonNull ImageButton dockBtnSearch,
      @NonNull ImageButton dockBtnSettings, @NonNull ImageButton dockBtnStart,
      @NonNull TextView dockContextAppName, @NonNull CardView dockContextMenuCard,
      @NonNull View dockDividerLeft, @NonNull View dockDividerRight,
      @NonNull HorizontalScrollView dockHorizontalScrollView, @NonNull View dockOutsideBarrier,
      @NonNull FrameLayout dockOverlayRoot, @NonNull LinearLayout dockRightActionContainer,
      @NonNull LinearLayout dockRunningAppsContainer,
      @NonNull LinearLayout dockRunningAppsContainerVertical, @NonNull EditText dockSearchInput,
      @NonNull CardView dockSearchPopupCard, @NonNull RecyclerView dockSearchResultsList,
      @NonNull CardView dockStartMenuCard, @NonNull CardView dockTriggerButton,
      @NonNull ImageView dockTriggerIcon, @NonNull LinearLayout dockTriggerLayout,
      @NonNull ScrollView dockVerticalScrollView, @NonNull LinearLayout floatingDockBar,
      @NonNull ImageView iconContextPin, @NonNull TextView txtContextPin) {
    this.rootView = rootView;
    this.btnContextCloseApp = btnContextCloseApp;
    this.btnContextPinApp = btnContextPinApp;
    this.dockAppList = dockAppList;
    this.dockAppsCount = dockAppsCount;
    this.dockBtnMinimize = dockBtnMinimize;
    this.dockBtnSearch = dockBtnSearch;
    this.dockBtnSettings = dockBtnSettings;
    this.dockBtnStart = dockBtnStart;
    this.dockContextAppName = dockContextAppName;
    this.dockContextMenuCard = dockContextMenuCard;
    this.dockDividerLeft = dockDividerLeft;
    this.dockDividerRight = dockDividerRight;
    this.dockHorizontalScrollView = dockHorizontalScrollView;
    this.dockOutsideBarrier = dockOutsideBarrier;
    this.dockOverlayRoot = dockOverlayRoot;
    this.dockRightActionContainer = dockRightActionContainer;
    this.dockRunningAppsContainer = dockRunningAppsContainer;
    this.dockRunningAppsContainerVertical = dockRunningAppsContainerVertical;
    this.dockSearchInput = dockSearchInput;
    this.dockSearchPopupCard = dockSearchPopupCard;
    this.dockSearchResultsList = dockSearchResultsList;
    this.dockStartMenuCard = dockStartMenuCard;
    this.dockTriggerButton = dockTriggerButton;
    this.dockTriggerIcon = dockTriggerIcon;
    this.dockTriggerLayout = dockTriggerLayout;
    this.dockVerticalScrollView = dockVerticalScrollView;
    this.floatingDockBar = floatingDockBar;
    this.iconContextPin = iconContextPin;
    this.txtContextPin = txtContextPin;
  }

  /**
   * Returns the FrameLayout root, the same object that dockOverlayRoot exposes.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingDockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can size the root's layout params. Attaching is left
    // to the following check, which calls parent.addView and therefore needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingDockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int viewId;
    // The labeled block gives every failed lookup a single exit. Each step assigns viewId before
    // searching, so a break carries the failing ID down to the throw. Only a full pass through
    // every lookup reaches the return inside the block.
    missingId: {
      // Lookups run in alphabetical ID order and stop at the first null. For example, if both
      // dockSearchInput and txtContextPin were missing, the message would name only
      // dockSearchInput.
      viewId = R.id.btnContextCloseApp;
      // findChildViewById takes its return type from the variable it is assigned to. A view that
      // carries this ID but is of another class therefore fails here with a ClassCastException,
      // not with the missing-ID error.
      LinearLayout btnContextCloseApp = ViewBindings.findChildViewById(rootView, viewId);
      if (btnContextCloseApp == null) {
        break missingId;
      }

      viewId = R.id.btnContextPinApp;
      LinearLayout btnContextPinApp = ViewBindings.findChildViewById(rootView, viewId);
      if (btnContextPinApp == null) {
        break missingId;
      }

      viewId = R.id.dockAppList;
      RecyclerView dockAppList = ViewBindings.findChildViewById(rootView, viewId);
      if (dockAppList == null) {
        break missingId;
      }

      viewId = R.id.dockAppsCount;
      TextView dockAppsCount = ViewBindings.findChildViewById(rootView, viewId);
      if (dockAppsCount == null) {
        break missingId;
      }

      viewId = R.id.dockBtnMinimize;
      ImageButton dockBtnMinimize = ViewBindings.findChildViewById(rootView, viewId);
      if (dockBtnMinimize == null) {
        break missingId;
      }

      viewId = R.id.dockBtnSearch;
      ImageButton dockBtnSearch = ViewBindings.findChildViewById(rootView, viewId);
      if (dockBtnSearch == null) {
        break missingId;
      }

      viewId = R.id.dockBtnSettings;
      ImageButton dockBtnSettings = ViewBindings.findChildViewById(rootView, viewId);
      if (dockBtnSettings == null) {
        break missingId;
      }

      viewId = R.id.dockBtnStart;
      ImageButton dockBtnStart = ViewBindings.findChildViewById(rootView, viewId);
      if (dockBtnStart == null) {
        break missingId;
      }

      viewId = R.id.dockContextAppName;
      TextView dockContextAppName = ViewBindings.findChildViewById(rootView, viewId);
      if (dockContextAppName == null) {
        break missingId;
      }

      viewId = R.id.dockContextMenuCard;
      CardView dockContextMenuCard = ViewBindings.findChildViewById(rootView, viewId);
      if (dockContextMenuCard == null) {
        break missingId;
      }

      viewId = R.id.dockDividerLeft;
      View dockDividerLeft = ViewBindings.findChildViewById(rootView, viewId);
      if (dockDividerLeft == null) {
        break missingId;
      }

      viewId = R.id.dockDividerRight;
      View dockDividerRight = ViewBindings.findChildViewById(rootView, viewId);
      if (dockDividerRight == null) {
        break missingId;
      }

      viewId = R.id.dockHorizontalScrollView;
      HorizontalScrollView dockHorizontalScrollView = ViewBindings.findChildViewById(rootView, viewId);
      if (dockHorizontalScrollView == null) {
        break missingId;
      }

      viewId = R.id.dockOutsideBarrier;
      View dockOutsideBarrier = ViewBindings.findChildViewById(rootView, viewId);
      if (dockOutsideBarrier == null) {
        break missingId;
      }

      // The root needs no lookup because it is itself the overlay root. This cast throws a
      // ClassCastException if the root is not a FrameLayout. Because it sits after the first
      // fourteen lookups, a missing btnContextCloseApp would be reported before a wrong root type.
      FrameLayout dockOverlayRoot = (FrameLayout) rootView;

      viewId = R.id.dockRightActionContainer;
      LinearLayout dockRightActionContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (dockRightActionContainer == null) {
        break missingId;
      }

      viewId = R.id.dockRunningAppsContainer;
      LinearLayout dockRunningAppsContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (dockRunningAppsContainer == null) {
        break missingId;
      }

      viewId = R.id.dockRunningAppsContainerVertical;
      LinearLayout dockRunningAppsContainerVertical = ViewBindings.findChildViewById(rootView, viewId);
      if (dockRunningAppsContainerVertical == null) {
        break missingId;
      }

      viewId = R.id.dockSearchInput;
      EditText dockSearchInput = ViewBindings.findChildViewById(rootView, viewId);
      if (dockSearchInput == null) {
        break missingId;
      }

      viewId = R.id.dockSearchPopupCard;
      CardView dockSearchPopupCard = ViewBindings.findChildViewById(rootView, viewId);
      if (dockSearchPopupCard == null) {
        break missingId;
      }

      viewId = R.id.dockSearchResultsList;
      RecyclerView dockSearchResultsList = ViewBindings.findChildViewById(rootView, viewId);
      if (dockSearchResultsList == null) {
        break missingId;
      }

      viewId = R.id.dockStartMenuCard;
      CardView dockStartMenuCard = ViewBindings.findChildViewById(rootView, viewId);
      if (dockStartMenuCard == null) {
        break missingId;
      }

      viewId = R.id.dockTriggerButton;
      CardView dockTriggerButton = ViewBindings.findChildViewById(rootView, viewId);
      if (dockTriggerButton == null) {
        break missingId;
      }

      viewId = R.id.dockTriggerIcon;
      ImageView dockTriggerIcon = ViewBindings.findChildViewById(rootView, viewId);
      if (dockTriggerIcon == null) {
        break missingId;
      }

      viewId = R.id.dockTriggerLayout;
      LinearLayout dockTriggerLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (dockTriggerLayout == null) {
        break missingId;
      }

      viewId = R.id.dockVerticalScrollView;
      ScrollView dockVerticalScrollView = ViewBindings.findChildViewById(rootView, viewId);
      if (dockVerticalScrollView == null) {
        break missingId;
      }

      viewId = R.id.floatingDockBar;
      LinearLayout floatingDockBar = ViewBindings.findChildViewById(rootView, viewId);
      if (floatingDockBar == null) {
        break missingId;
      }

      viewId = R.id.iconContextPin;
      ImageView iconContextPin = ViewBindings.findChildViewById(rootView, viewId);
      if (iconContextPin == null) {
        break missingId;
      }

      viewId = R.id.txtContextPin;
      TextView txtContextPin = ViewBindings.findChildViewById(rootView, viewId);
      if (txtContextPin == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the private rootView field, so getRoot and
      // dockOverlayRoot return the same object.
      return new LayoutFloatingDockBinding((FrameLayout) rootView, btnContextCloseApp,
          btnContextPinApp, dockAppList, dockAppsCount, dockBtnMinimize, dockBtnSearch,
          dockBtnSettings, dockBtnStart, dockContextAppName, dockContextMenuCard, dockDividerLeft,
          dockDividerRight, dockHorizontalScrollView, dockOutsideBarrier, dockOverlayRoot,
          dockRightActionContainer, dockRunningAppsContainer, dockRunningAppsContainerVertical,
          dockSearchInput, dockSearchPopupCard, dockSearchResultsList, dockStartMenuCard,
          dockTriggerButton, dockTriggerIcon, dockTriggerLayout, dockVerticalScrollView,
          floatingDockBar, iconContextPin, txtContextPin);
    }
    // getResourceName turns the numeric ID into a full name of the form package:type/entry, so the
    // message identifies the missing element within the layout.
    String missingId = rootView.getResources().getResourceName(viewId);
    // The throw is unchecked, so callers are not forced to catch it. Since the return is reached
    // only after every check passes, a binding with a null field is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

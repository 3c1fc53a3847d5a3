/*
 * Binds the views of the main activity layout to typed fields. The inflate overloads parse that
 * layout, optionally attach it, and pass the root to bind. bind looks up each required child by ID
 * and stops at the first missing one by throwing a NullPointerException that names the resource.
 * The finished object only holds references. getRoot and desktopRoot return the same
 * RelativeLayout, because bind casts the root itself instead of searching for it.
 */
package com.elvinor.winflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvinor.winflow.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is the same object stored in desktopRoot.
     */
    private final RelativeLayout rootView;

    public final ImageButton btnPower;
    public final ImageButton btnStart;
    public final RecyclerView desktopIconGrid;
    public final RelativeLayout desktopRoot;
    public final RecyclerView startMenuAppList;
    public final CardView startMenuCard;
    public final EditText startSearchInput;
    public final LinearLayout taskbar;
    public final LinearLayout taskbarAppsContainer;
    public final TextView taskbarClock;

    private ActivityMainBinding(RelativeLayout rootView,
                                ImageButton btnPower,
                                ImageButton btnStart,
                                RecyclerView desktopIconGrid,
                                RelativeLayout desktopRoot,
                                RecyclerView startMenuAppList,
                                CardView startMenuCard,
                                EditText startSearchInput,
                                LinearLayout taskbar,
                                LinearLayout taskbarAppsContainer,
                                TextView taskbarClock) {
        this.rootView = rootView;
        this.btnPower = btnPower;
        this.btnStart = btnStart;
        this.desktopIconGrid = desktopIconGrid;
        this.desktopRoot = desktopRoot;
        this.startMenuAppList = startMenuAppList;
        this.startMenuCard = startMenuCard;
        this.startSearchInput = startSearchInput;
        this.taskbar = taskbar;
        this.taskbarAppsContainer = taskbarAppsContainer;
        this.taskbarClock = taskbarClock;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root stays detached and gets no layout
     * params from a parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout's own root
        // rather than the parent; attaching is done by hand below. If attachToParent is true,
        // parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout holding every required ID. The lookups run in a fixed
     * order and the first missing view throws, so views later in the list are never checked in
     * that case.
     */
    public static ActivityMainBinding bind(View rootView) {
        // One variable is reused for every lookup, so the error message always names the ID that
        // just failed.
        int id;

        id = R.id.btnPower;
        ImageButton btnPower = ViewBindings.findChildViewById(rootView, id);
        if (btnPower == null) {
            // getResourceName gives the full resource name, such as
            // com.elvinor.winflow:id/btnPower, which identifies the missing view more clearly than
            // the raw integer would.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnStart;
        ImageButton btnStart = ViewBindings.findChildViewById(rootView, id);
        if (btnStart == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.desktopIconGrid;
        RecyclerView desktopIconGrid = ViewBindings.findChildViewById(rootView, id);
        if (desktopIconGrid == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // desktopRoot gets no lookup because the root view is that layout element itself; a root
        // that is not a RelativeLayout fails here with a ClassCastException.
        RelativeLayout desktopRoot = (RelativeLayout) rootView;

        id = R.id.startMenuAppList;
        RecyclerView startMenuAppList = ViewBindings.findChildViewById(rootView, id);
        if (startMenuAppList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.startMenuCard;
        CardView startMenuCard = ViewBindings.findChildViewById(rootView, id);
        if (startMenuCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.startSearchInput;
        EditText startSearchInput = ViewBindings.findChildViewById(rootView, id);
        if (startSearchInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.taskbar;
        LinearLayout taskbar = ViewBindings.findChildViewById(rootView, id);
        if (taskbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.taskbarAppsContainer;
        LinearLayout taskbarAppsContainer = ViewBindings.findChildViewById(rootView, id);
        if (taskbarAppsContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.taskbarClock;
        TextView taskbarClock = ViewBindings.findChildViewById(rootView, id);
        if (taskbarClock == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reaching this point means every lookup succeeded, so every public field of the binding
        // is non-null.
        return new ActivityMainBinding((RelativeLayout) rootView,
                btnPower,
                btnStart,
                desktopIconGrid,
                desktopRoot,
                startMenuAppList,
                startMenuCard,
                startSearchInput,
                taskbar,
                taskbarAppsContainer,
                taskbarClock);
    }
}

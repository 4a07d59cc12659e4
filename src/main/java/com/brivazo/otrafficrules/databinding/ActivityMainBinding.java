/*
 * Looks up the main screen's views once and keeps them as fields. inflate creates activity_main
 * and passes its root to bind. bind checks the bottom navigation, the container, the navigation
 * view and the included toolbar in order, and stops at the first one that is missing. The toolbar
 * include is wrapped in its own ToolbarBinding.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of R.layout.activity_main. The root DrawerLayout is exposed both through getRoot and as
 * drawerLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView botNav;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ToolbarBinding toolBar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BottomNavigationView botNav,
      @NonNull FrameLayout container, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.botNav = botNav;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent supply the root's layout params.
    // attachToParent then decides whether the root is actually added.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Only the return at the end of this block leaves bind normally. A break means id holds the
    // failing lookup.
    missingId: {
      id = R.id.bot_nav;
      BottomNavigationView botNav = ViewBindings.findChildViewById(rootView, id);
      if (botNav == null) {
        break missingId;
      }

      // The fragments of the bottom navigation and the drawer are added into this container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // drawerLayout is the root itself, so it needs no lookup and cannot be reported missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // ToolbarBinding.bind resolves the toolbar's own children and throws in the same way if one
      // of them is absent.
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // rootView is passed twice, as the root and as drawerLayout, so both fields refer to the
      // same object.
      return new ActivityMainBinding((DrawerLayout) rootView, botNav, container, drawerLayout,
          navView, binding_toolBar);
    }
    // The message uses the resource name rather than the number, for example package:id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

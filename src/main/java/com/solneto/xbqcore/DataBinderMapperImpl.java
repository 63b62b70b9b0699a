/*
 * Gives the data binding framework the binding for this library's login layout and maps between
 * that layout's root tag and its layout ID; any other layout or tag yields null or 0.
 */
package com.solneto.xbqcore;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.xbqcore.databinding.XbqActivityLoginBindingImpl;

/**
 * Maps the base library's own layout, xbq_activity_login, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.xbq_activity_login) {
      // Only a root carrying the expected tag is bound; any other tag throws instead of returning
      // null.
      if ("layout/xbq_activity_login_0".equals(view.getTag())) {
        return new XbqActivityLoginBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for xbq_activity_login is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Inflation with several root views is never mapped here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/xbq_activity_login_0".equals(tag) ? R.layout.xbq_activity_login : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

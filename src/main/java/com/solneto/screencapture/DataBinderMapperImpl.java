/*
 * Maps the app module's one layout, activity_start, to its binding and returns null for every
 * other layout id. Through collectDependencies it also names the core module's mapper, so the core
 * layouts are resolved by that mapper and not here. The androidx DataBinderMapperImpl adds this
 * mapper to its MergedDataBinderMapper.
 */
package com.solneto.screencapture;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.screencapture.databinding.ActivityStartBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app module's layout, activity_start, to its binding; the core's layouts come from its
 * own mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_start) {
      // The tag must match exactly. A view with the right layout id but any other tag, including
      // none, throws rather than falling through to null.
      if ("layout/activity_start_0".equals(view.getTag())) {
        return new ActivityStartBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-view layouts exist here, so this is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any unknown or null tag gives 0.
    return "layout/activity_start_0".equals(tag) ? R.layout.activity_start : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the id 0 has a name; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.solneto.screencapturecore.DataBinderMapperImpl());
    return result;
  }
}

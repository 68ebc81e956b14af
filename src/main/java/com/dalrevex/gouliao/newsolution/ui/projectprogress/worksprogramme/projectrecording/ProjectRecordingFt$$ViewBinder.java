/*
 * Binds the views of ProjectRecordingFt to its fields and clears them again, using the Butter
 * Knife library's Finder and Unbinder. bind() creates an InnerUnbinder, and that object's
 * constructor looks up every view. unbind() sets the same eight fields back to null.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

/**
 * The type bound T lets the one binder serve ProjectRecordingFt and any subclass of it.
 */
public class ProjectRecordingFt$$ViewBinder<T extends ProjectRecordingFt> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The view lookups run in the constructor, so the fields are filled as soon as this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectRecordingFt> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is "required": a missing ID or a view of another class fails here, and the
      // quoted field name goes into the error message.
      target.relyRecording = finder.findRequiredViewAsType(source, R.id.rely_recording, "field 'relyRecording'", RelativeLayout.class);
      target.llytSearch = finder.findRequiredViewAsType(source, R.id.llyt_search, "field 'llytSearch'", LinearLayout.class);
      target.ftSearch = finder.findRequiredViewAsType(source, R.id.rlyt_ft_search, "field 'ftSearch'", RelativeLayout.class);
      target.recordingRecyclerView = finder.findRequiredViewAsType(source, R.id.search_layer_recyclerview, "field 'recordingRecyclerView'", RecyclerView.class);
      target.dataEmpty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'dataEmpty'", ImageView.class);
      target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
      target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
      target.sendBtn = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'sendBtn'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind(), so a second call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.relyRecording = null;
      target.llytSearch = null;
      target.ftSearch = null;
      target.recordingRecyclerView = null;
      target.dataEmpty = null;
      target.rlytEditBox = null;
      target.editInput = null;
      target.sendBtn = null;

      this.target = null;
    }
  }
}

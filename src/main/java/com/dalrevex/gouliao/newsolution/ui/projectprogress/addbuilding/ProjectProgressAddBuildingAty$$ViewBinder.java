/*
 * Binds the seven views that ProjectProgressAddBuildingAty declares with @BindView, writing each
 * lookup straight into the activity's fields, and clears those fields again on unbind. Every
 * lookup is both required and typed. A missing id or a view of another class therefore fails
 * during binding, not later when the field is used. No listeners are attached here; the activity
 * wires its own clicks in initListener.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.addbuilding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ProjectProgressAddBuildingAty$$ViewBinder<T extends ProjectProgressAddBuildingAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProjectProgressAddBuildingAty> implements Unbinder {
        protected T target;


        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Assigns directly to the activity's package-private fields, so field names here must
            // stay in step with the activity.
            target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
            target.sv_new_building = finder.findRequiredViewAsType(source, R.id.sv_new_building, "field 'sv_new_building'", ScrollView.class);
            target.mEditBuildingName = finder.findRequiredViewAsType(source, R.id.edit_building_name, "field 'mEditBuildingName'", EditText.class);
            target.mEditLandFloors = finder.findRequiredViewAsType(source, R.id.edit_land_floors, "field 'mEditLandFloors'", EditText.class);
            target.mEditUndergroundFloors = finder.findRequiredViewAsType(source, R.id.edit_underground_floors, "field 'mEditUndergroundFloors'", EditText.class);
            target.llyt_expected_time = finder.findRequiredViewAsType(source, R.id.llyt_expected_time, "field 'llyt_expected_time'", LinearLayout.class);
            target.tv_expected_time = finder.findRequiredViewAsType(source, R.id.tv_expected_time, "field 'tv_expected_time'", TextView.class);
        }

        @Override
        public void unbind() {

            // A second unbind finds target already null and throws.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After this the activity's view fields are null, so any later use of them fails with
            // a NullPointerException.
            target.mBtnNext = null;
            target.sv_new_building = null;
            target.mEditBuildingName = null;
            target.mEditLandFloors = null;
            target.mEditUndergroundFloors = null;
            target.llyt_expected_time = null;
            target.tv_expected_time = null;

            this.target = null;
        }
    }
}

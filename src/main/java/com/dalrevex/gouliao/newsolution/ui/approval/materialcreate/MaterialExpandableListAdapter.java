/*
 * Drives an editable two-level list of materials. Each group is a material, and its rows are held
 * in a LongSparseArray keyed by that material's id. The last entry of every child list is reserved
 * for the add/remove operate row instead of a data row. bindData must run before the list asks for
 * counts or views, because every lookup reads the two collections it stores. Typed text flows back
 * into the bound MaterialChildItem through per-field TextWatchers. Clicks either change the
 * collections in place and refresh the list, or pass the group and child positions to the
 * MaterialOperateListener.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.AutoscaleEditText;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ViewHelper;

import java.util.List;

class MaterialExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Per instance, so each adapter keeps the layout type it was constructed with.
     */
    private int mLayoutType;
    /**
     * These are the view-type indices returned by getChildType. They must stay inside 0 to
     * getChildTypeCount()-1, so adding a new type also means raising that count.
     */
    private final int NORMAL_TYPE = 0;
    private final int FINAL_TYPE = 1;

    /**
     * The send-goods layout keeps the price field and gives it a watcher. The purchase layout
     * hides the price field and never creates a price watcher.
     */
    public static final int SEND_GOODS_LAYOUT = 0;
    public static final int PURCHASE_LAYOUT = 1;


    /**
     * These are the operateType values passed to SelectSpecificationAction, one for each select
     * button.
     */
    static final int SELECT_MATERIAL_DATA_TYPE = 0;
    private static final int SELECT_SPECIFICATION_DATA_TYPE = 1;


    /**
     * These keys name the field that a MyTextChanged writes to, and the field that
     * MaterialChildItem.getRequestFocus asks to focus.
     */
    static final String MATERIAL_NAME = "MaterialName";
    static final String SPECIFICATION_NAME = "SpecificationName";
    static final String QUANTITY = "Quantity";
    static final String UNIT = "Unit";
    static final String PRICE = "Price";

    private List<MaterialGroupItem> mGroupDataList;
    /**
     * Maps a group's material id to its rows, with the operate row last. Counting, lookup and the
     * watchers all assume that every group in mGroupDataList has an entry here.
     */
    private LongSparseArray<List<MaterialChildItem>> mChildDataList;
    private MaterialOperateListener mMaterialOperateListener;

    MaterialExpandableListAdapter(Context context,int layoutType) {
        mContext = context;
        mLayoutType = layoutType;
    }

    /**
     * 界面操作监听
     */
    interface MaterialOperateListener {
        /**
         * Receives the tapped row's group and child positions, together with
         * SELECT_MATERIAL_DATA_TYPE or SELECT_SPECIFICATION_DATA_TYPE.
         */
        void SelectSpecificationAction(int operateType,int groupPosition, int childPosition);

        /**
         * Consulted before a row is added. When no listener is set, onClick adds the row without
         * asking.
         */
        boolean canAddSpecification();

        /**
         * Called after the adapter has changed the collections itself and already called
         * notifyDataSetChanged.
         */
        void updateExpandableList();
    }

    void setMaterialOperateListener(MaterialOperateListener materialOperateListener) {
        mMaterialOperateListener = materialOperateListener;
    }

    /**
     * Keeps the caller's collections by reference, so the removals and inserts done in onClick
     * change the caller's data as well.
     */
    void bindData(List<MaterialGroupItem> groupDataList, LongSparseArray<List<MaterialChildItem>> childDataList) {
        this.mGroupDataList = groupDataList;
        this.mChildDataList = childDataList;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        MaterialGroupItem materialGroupItem = (MaterialGroupItem) getGroup(groupPosition);
        // Finds the row list by the group's material id rather than by group position, then
        // indexes into it by child position.
        return mChildDataList.get(materialGroupItem.getMaterialId()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MaterialChildItem materialChildItem = (MaterialChildItem) getChild(groupPosition, childPosition);
        // hasStableIds returns true, so these ids should be unique within a group. Rows added in
        // onClick take the current time in milliseconds as their id.
        return materialChildItem == null ? -1L : materialChildItem.getSpecificationId();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The last child is the operate row. For example, a group with 3 children gives types
        // NORMAL, NORMAL and FINAL for positions 0, 1 and 2.
        return getChildrenCount(groupPosition) - 1 != childPosition ? NORMAL_TYPE : FINAL_TYPE;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ApprovalChildHolder approvalChildHolder = null;
        ApprovalOperateHolder approvalOperateHolder = null;
        int type = getChildType(groupPosition, childPosition);
        MaterialGroupItem materialGroupItem = (MaterialGroupItem) getGroup(groupPosition);
        long materialId = materialGroupItem.getMaterialId();
        MaterialChildItem materialChildItem = (MaterialChildItem) getChild(groupPosition, childPosition);
        // Watchers are created only when a row view is first inflated. A reused view keeps its
        // watchers, and init retargets them with setPosition.
        if (convertView == null) {
            switch (type) {
                case NORMAL_TYPE:
                    convertView = initApprovalExpandChild(parent);
                    approvalChildHolder = (ApprovalChildHolder) convertView.getTag();
                    approvalChildHolder.MaterialNameWatcher = new MyTextChanged(materialId, childPosition, MATERIAL_NAME);
                    approvalChildHolder.SpecificationWatcher = new MyTextChanged(materialId, childPosition, SPECIFICATION_NAME);
                    approvalChildHolder.QuantityWatcher = new MyTextChanged(materialId, childPosition, QUANTITY);
                    approvalChildHolder.UnitWatcher = new MyTextChanged(materialId, childPosition, UNIT);
                    // The price watcher exists only in the send-goods layout. init tests the same
                    // layout flag before using it, so the two checks must stay in step.
                    if(mLayoutType==SEND_GOODS_LAYOUT){
                        approvalChildHolder.PriceWatcher = new MyTextChanged(materialId, childPosition, PRICE);
                    }else {
                        approvalChildHolder.icEditPrice.setVisibility(View.GONE);
                    }
                    break;
                case FINAL_TYPE:
                    convertView = initApprovalOperate(parent);
                    approvalOperateHolder = (ApprovalOperateHolder) convertView.getTag();
                    break;
                default:
                    throw new IllegalArgumentException("type is init");
            }
        } else {
            if (type == NORMAL_TYPE) {
                approvalChildHolder = (ApprovalChildHolder) convertView.getTag();
            } else if (type == FINAL_TYPE) {
                approvalOperateHolder = (ApprovalOperateHolder) convertView.getTag();
            }
        }
        if (type == NORMAL_TYPE) {
            init(approvalChildHolder, materialChildItem, materialGroupItem, childPosition);
            // Both select buttons share one array, so onClick can read back the group and child
            // positions from either button.
            int[] positions = new int[]{groupPosition, childPosition};
            approvalChildHolder.tvSelectMaterialList.setTag(positions);
            approvalChildHolder.tvSelectMaterialList.setOnClickListener(this);
            approvalChildHolder.tvSelectSpecificationList.setTag(positions);
            approvalChildHolder.tvSelectSpecificationList.setOnClickListener(this);
            // Letting descendants take focus when the name field is touched allows the EditText
            // inside the row to get focus. Returning false leaves the touch for the field itself.
            approvalChildHolder.editMaterialMame.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ViewGroup) v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);//当EditText触控时，让Item的子View优先获取焦点
                    return false;//不消费触摸事件
                }
            });

        } else if (type == FINAL_TYPE) {
            int childCount = getChildrenCount(groupPosition);
            // The first group must keep one data row. For group 0 with childCount 2 (one data row
            // plus the operate row), the remove button is hidden. In any other group, removing the
            // last data row removes the whole group.
            boolean isRemoveSpecification = groupPosition != 0 || childCount > 2;
            if (!isRemoveSpecification) {
                approvalOperateHolder.tvRemoveSpecification.setVisibility(View.GONE);
            } else {
                approvalOperateHolder.tvRemoveSpecification.setVisibility(View.VISIBLE);
                approvalOperateHolder.tvRemoveSpecification.setTag(groupPosition);
                approvalOperateHolder.tvRemoveSpecification.setOnClickListener(this);
            }
            // Operate buttons carry the group position as an Integer tag, which convertToGroupId
            // parses back.
            approvalOperateHolder.tvAddSpecification.setTag(groupPosition);
            approvalOperateHolder.tvAddSpecification.setOnClickListener(this);
        }
        return convertView;
    }

    /**
     * Inflates a data row, finds its widgets once and stores them in a holder set as the view tag,
     * so reused views skip the lookups.
     */
    private View initApprovalExpandChild(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_approval_expand_child, parent, false);
        ApprovalChildHolder approvalChildHolder = new ApprovalChildHolder();
        approvalChildHolder.editMaterialMame = view.findViewById(R.id.edit_material_name);
        approvalChildHolder.icEditSpecification = view.findViewById(R.id.icedit_specification);
        approvalChildHolder.icEditQuantity = view.findViewById(R.id.icedit_quantity);
        approvalChildHolder.icEditUnit = view.findViewById(R.id.icedit_unit);
        approvalChildHolder.icEditPrice = view.findViewById(R.id.icedit_price);
        approvalChildHolder.tvSelectMaterialList = view.findViewById(R.id.tv_select_material_list);
        approvalChildHolder.tvSelectSpecificationList = view.findViewById(R.id.tv_select_specification_list);
        approvalChildHolder.materialNameLayout = view.findViewById(R.id.rlyt_material_name);
        view.setTag(approvalChildHolder);
        return view;
    }


    /**
     * Inflates the operate row and stores its two buttons in a holder set as the view tag.
     */
    private View initApprovalOperate(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_specification_operate, parent, false);
        ApprovalOperateHolder approvalOperateHolder = new ApprovalOperateHolder();
        approvalOperateHolder.tvAddSpecification = view.findViewById(R.id.tv_add_specification);
        approvalOperateHolder.tvRemoveSpecification = view.findViewById(R.id.tv_remove_specification);
        view.setTag(approvalOperateHolder);
        return view;
    }

    /**
     * Rebinds a possibly recycled row to an item, one field at a time. Each watcher is first
     * pointed at the new item. It is then detached while setText runs, so the text set by code
     * does not fire a write back, and reattached afterwards. A focus request naming the field is
     * cleared to "" before focusing, so the field grabs focus on only one bind.
     */
    private void init(ApprovalChildHolder approvalChildHolder, MaterialChildItem materialChildItem, MaterialGroupItem materialGroupItem, int childPosition) {
        String requestFocus = materialChildItem.getRequestFocus();
        // The watcher is keyed by the row's base material id, not the group's id. The two must
        // match, or afterTextChanged looks in the wrong list. Rows added in onClick set the base
        // id to the group id.
        approvalChildHolder.MaterialNameWatcher.setPosition(materialChildItem.getBaseMaterialId(), childPosition, MATERIAL_NAME);
        approvalChildHolder.editMaterialMame.removeTextChangedListener(approvalChildHolder.MaterialNameWatcher);
        approvalChildHolder.editMaterialMame.setText(materialChildItem.getMaterialName());
        approvalChildHolder.editMaterialMame.addTextChangedListener(approvalChildHolder.MaterialNameWatcher);
        if (requestFocus.equals(MATERIAL_NAME)) {
            materialChildItem.setRequestFocus("");
            ViewHelper.setFocus(approvalChildHolder.editMaterialMame);
        }

        approvalChildHolder.SpecificationWatcher.setPosition(materialChildItem.getBaseMaterialId(), childPosition, SPECIFICATION_NAME);
        approvalChildHolder.icEditSpecification.getEditText().removeTextChangedListener(approvalChildHolder.SpecificationWatcher);
        approvalChildHolder.icEditSpecification.setText(materialChildItem.getSpecificationName());
        approvalChildHolder.icEditSpecification.getEditText().addTextChangedListener(approvalChildHolder.SpecificationWatcher);
        if (requestFocus.equals(SPECIFICATION_NAME)) {
            materialChildItem.setRequestFocus("");
            ViewHelper.setFocus(approvalChildHolder.icEditSpecification.getEditText());
        }

        approvalChildHolder.QuantityWatcher.setPosition(materialChildItem.getBaseMaterialId(), childPosition, QUANTITY);
        approvalChildHolder.icEditQuantity.getEditText().removeTextChangedListener(approvalChildHolder.QuantityWatcher);
        approvalChildHolder.icEditQuantity.setText(String.valueOf(materialChildItem.getQuantity()));
        approvalChildHolder.icEditQuantity.getEditText().addTextChangedListener(approvalChildHolder.QuantityWatcher);
        if (requestFocus.equals(QUANTITY)) {
            materialChildItem.setRequestFocus("");
            ViewHelper.setFocus(approvalChildHolder.icEditQuantity.getEditText());
        }

        approvalChildHolder.UnitWatcher.setPosition(materialChildItem.getBaseMaterialId(), childPosition, UNIT);
        approvalChildHolder.icEditUnit.getEditText().removeTextChangedListener(approvalChildHolder.UnitWatcher);
        approvalChildHolder.icEditUnit.setText(materialChildItem.getUnit());
        approvalChildHolder.icEditUnit.getEditText().addTextChangedListener(approvalChildHolder.UnitWatcher);
        if (requestFocus.equals(UNIT)) {
            materialChildItem.setRequestFocus("");
            ViewHelper.setFocus(approvalChildHolder.icEditUnit.getEditText());
        }
        // The price field is bound only in the send-goods layout, where a PriceWatcher exists.
        if(mLayoutType==SEND_GOODS_LAYOUT){
            approvalChildHolder.PriceWatcher.setPosition(materialChildItem.getBaseMaterialId(), childPosition, PRICE);
            approvalChildHolder.icEditPrice.getEditText().removeTextChangedListener(approvalChildHolder.PriceWatcher);
            approvalChildHolder.icEditPrice.setText(String.valueOf(materialChildItem.getPrice()));
            approvalChildHolder.icEditPrice.getEditText().addTextChangedListener(approvalChildHolder.PriceWatcher);
            if (requestFocus.equals(PRICE)) {
                materialChildItem.setRequestFocus("");
                ViewHelper.setFocus(approvalChildHolder.icEditPrice.getEditText());
            }
        }
        // Only the first row of a group shows the material name. On later rows the
        // specification-list button appears when the material count is 0 or above 1 and the item
        // allows it. For example, a count of 1 hides it.
        if (childPosition == 0) {
            approvalChildHolder.materialNameLayout.setVisibility(View.VISIBLE);
            approvalChildHolder.tvSelectSpecificationList.setVisibility(View.GONE);
        } else {
            approvalChildHolder.materialNameLayout.setVisibility(View.GONE);
            boolean isVisSpecificationList = (materialGroupItem.getMyMaterialCount() == 0
                    || materialGroupItem.getMyMaterialCount() > 1)
                    && materialChildItem.getIsSelectSpecificationList();
            if (isVisSpecificationList) {
                approvalChildHolder.tvSelectSpecificationList.setVisibility(View.VISIBLE);
            } else {
                approvalChildHolder.tvSelectSpecificationList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count includes the trailing operate row, so a group with a single data row reports
        // 2.
        MaterialGroupItem materialGroupItem = (MaterialGroupItem) getGroup(groupPosition);
        return mChildDataList.get(materialGroupItem.getMaterialId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupDataList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupDataList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id doubles as the key into mChildDataList. With stable ids, material ids must
        // differ across groups.
        return mGroupDataList.get(groupPosition).getMaterialId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ApprovalGroupHolder approvalGroupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_approval_expand_group, parent, false);
            approvalGroupHolder = new ApprovalGroupHolder();
            approvalGroupHolder.tvMaterialName = convertView.findViewById(R.id.tv_material_name);
            approvalGroupHolder.tvRemoveMaterial = convertView.findViewById(R.id.tv_remove_material);
            convertView.setTag(approvalGroupHolder);
        } else {
            approvalGroupHolder = (ApprovalGroupHolder) convertView.getTag();
        }
        // The first material cannot be removed, so its remove button is hidden and gets no tag.
        if (groupPosition == 0) {
            approvalGroupHolder.tvRemoveMaterial.setVisibility(View.GONE);
        } else {
            approvalGroupHolder.tvRemoveMaterial.setVisibility(View.VISIBLE);
            approvalGroupHolder.tvRemoveMaterial.setTag(groupPosition);
            approvalGroupHolder.tvRemoveMaterial.setOnClickListener(this);
        }
        StringBuilder sbMaterialName = new StringBuilder("材料");
        // The label uses a 1-based number, so group position 2 is shown as 3.
        approvalGroupHolder.tvMaterialName.setText(sbMaterialName.append(groupPosition + 1));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_material_list:
                Object objTag = v.getTag();
                // The select buttons carry an int array of group and child positions, which is set
                // in getChildView.
                int[] positions = (int[]) objTag;
                int groupPosition = positions[0];
                int childPosition = positions[1];
                if (mMaterialOperateListener != null) {
                    mMaterialOperateListener.SelectSpecificationAction(SELECT_MATERIAL_DATA_TYPE,groupPosition, childPosition);
                }
                break;
            case R.id.tv_select_specification_list:
                objTag = v.getTag();
                positions = (int[]) objTag;
                groupPosition = positions[0];
                childPosition = positions[1];
                if (mMaterialOperateListener != null) {
                    mMaterialOperateListener.SelectSpecificationAction(SELECT_SPECIFICATION_DATA_TYPE,groupPosition, childPosition);
                }
                break;
            case R.id.tv_remove_material:
                // The material id is read before the group is removed, because getGroupId looks up
                // the position in mGroupDataList.
                groupPosition = convertToGroupId(v);
                long materialId = getGroupId(groupPosition);
                mChildDataList.remove(materialId);
                mGroupDataList.remove(groupPosition);
                notifyDataSetChanged();
                if (mMaterialOperateListener != null) {
                    mMaterialOperateListener.updateExpandableList();
                }
                break;
            case R.id.tv_remove_specification:
                groupPosition = convertToGroupId(v);
                materialId = getGroupId(groupPosition);
                List<MaterialChildItem> materialChildItemList = mChildDataList.get(materialId);
                // Removes the last data row, which sits just before the operate row. For example,
                // with 4 entries index 2 is removed. An index of 0 means only one data row is
                // left, so the whole material and its row list are removed instead.
                int index = materialChildItemList.size() - 2;
                if (index == 0) {
                    mChildDataList.remove(materialId);
                    mGroupDataList.remove(groupPosition);
                } else {
                    materialChildItemList.remove(index);
                }
                notifyDataSetChanged();
                if (mMaterialOperateListener != null) {
                    mMaterialOperateListener.updateExpandableList();
                }
                break;
            case R.id.tv_add_specification:
                groupPosition = convertToGroupId(v);
                // When a listener refuses the addition, the list is only refreshed and no row is
                // added.
                if (mMaterialOperateListener == null || mMaterialOperateListener.canAddSpecification()) {
                    materialId = getGroupId(groupPosition);
                    materialChildItemList = mChildDataList.get(materialId);
                    MaterialChildItem materialChildItem = new MaterialChildItem();
                    // The current time in milliseconds becomes the row id that getChildId reports.
                    materialChildItem.setSpecificationId(System.currentTimeMillis());
                    // The base id is set to the group's id so that this row's watchers find the
                    // same list.
                    materialChildItem.setBaseMaterialId(materialId);
                    // The new row is inserted just before the last entry, so the operate row stays
                    // last. For example, with size 3 the new row goes to index 2.
                    materialChildItemList.add(materialChildItemList.size() - 1, materialChildItem);
                    notifyDataSetChanged();
                    if (mMaterialOperateListener != null) {
                        mMaterialOperateListener.updateExpandableList();
                    }
                } else {
                    notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reads back the Integer position tag through toString and parseInt. The assert runs only when
     * assertions are enabled.
     */
    private int convertToGroupId(View v) {
        Object objTag = v.getTag();
        assert objTag != null;
        return Integer.parseInt(objTag.toString());
    }

    /**
     * Writes one field of a row as the user types. It stores the row's material id, position and
     * field key, which setPosition replaces whenever the view is rebound.
     */
    private class MyTextChanged implements TextWatcher {
        private int mChildPosition;
        private long mMaterialId;
        private String mControlType;

        MyTextChanged(long materialId, int childPosition, String controlType) {
            mMaterialId = materialId;
            mChildPosition = childPosition;
            mControlType = controlType;
        }

        void setPosition(long materialId, int childPosition, String controlType) {
            mMaterialId = materialId;
            mChildPosition = childPosition;
            mControlType = controlType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The item is looked up again on every edit, so the text goes to whatever item
            // currently sits at that position. The null check skips a null slot in the list.
            MaterialChildItem materialChildItem = mChildDataList.get(mMaterialId).get(mChildPosition);
            if (materialChildItem != null) {
                switch (mControlType) {
                    case MATERIAL_NAME:
                        materialChildItem.setMaterialName(s.toString());
                        break;
                    case SPECIFICATION_NAME:
                        materialChildItem.setSpecificationName(s.toString());
                        break;
                    case QUANTITY:
                        materialChildItem.setQuantity(s.toString());
                        break;
                    case UNIT:
                        materialChildItem.setUnit(s.toString());
                        break;
                    case PRICE:
                        materialChildItem.setPrice(s.toString());
                        break;
                    // Only the five key constants are passed to this watcher. Any other value
                    // throws.
                    default:
                        throw new IllegalArgumentException("control type is Unrecognized");
                }
            }
        }
    }

    /**
     * 审批控件
     */
    private class ApprovalChildHolder {
        /**
         * Caches one data row's widgets and watchers. Each watcher is created once per inflated
         * view and reused across rebinds.
         */
        AutoscaleEditText editMaterialMame;
        InputCommonEditText icEditSpecification;
        InputCommonEditText icEditQuantity;
        InputCommonEditText icEditUnit;
        InputCommonEditText icEditPrice;
        TextView tvSelectMaterialList;
        TextView tvSelectSpecificationList;
        MyTextChanged MaterialNameWatcher;
        MyTextChanged SpecificationWatcher;
        MyTextChanged QuantityWatcher;
        MyTextChanged UnitWatcher;
        /**
         * This stays null in the purchase layout, where the price field is hidden.
         */
        MyTextChanged PriceWatcher;
        View materialNameLayout;
    }

    // 父级控件
    private class ApprovalGroupHolder {
        TextView tvMaterialName;
        TextView tvRemoveMaterial;
    }

    // 操作控件
    private class ApprovalOperateHolder {
        /**
         * The two buttons of the operate row. Each carries the group position as its tag.
         */
        TextView tvAddSpecification;
        TextView tvRemoveSpecification;
    }
}

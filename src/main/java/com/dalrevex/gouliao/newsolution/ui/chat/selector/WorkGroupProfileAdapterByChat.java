/*
 * Shows group members in a ListView: position 0 is the administrator row, and when the viewer has
 * joined, the last entry becomes an "add" row, or for a manager the last two become "add" then
 * "remove". getView binds each member row from mDatas, tags its avatar view with the member's
 * client id and starts the image load with the shared myImageLoadingListener. That listener reads
 * the tag back when a bitmap arrives and stores the image in a local cache under that id. Checkbox
 * choices are kept in mSelectedItems across recycled rows, and mIsTouchCheckBox separates direct
 * checkbox taps from row clicks.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SaveAvatarCache;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkGroupProfileAdapterByChat extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Its size decides where the action rows fall; when the viewer has joined, the entries at
     * those trailing positions are not drawn as members.
     */
    private List<LoginUser.ResultObjectEntity.ClientEntity> mDatas;

    // 头像加载完成后缓存到本地
    private MyImageLoadingListener myImageLoadingListener = new MyImageLoadingListener();

    private boolean mIsDisplayJob = true;
    private boolean mIsSelection = false;
    private boolean mIsManager;
    private boolean mIsJoin;
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemSelectionListener mOnItemSelectionListener;

    final int VIEW_TYPE = 4;// 条目类型数量
    final int TYPE_1 = 0;//管理员
    final int TYPE_2 = 1;//添加
    final int TYPE_3 = 2;//删除
    final int TYPE_4 = 3;//普通成员

    private int mDefaultColor;
    private int mAdminColor;
    /**
     * Cleared by a row click just before refreshCheck flips the checkbox; the checked-change
     * listener then sees false, treats the toggle as programmatic and restores it to true.
     */
    private boolean mIsTouchCheckBox = true; // checkbox是否被触摸
    /**
     * Chosen entities, not positions, so selections survive scrolling; add, remove and contains
     * rely on the entity's equals and hashCode.
     */
    private Set<LoginUser.ResultObjectEntity.ClientEntity> mSelectedItems = new HashSet<>();

    private class ViewHolder {
        CircleImageView civAvatar;
        TextView tvUserName;
        TextView tvJober;

        CheckBox chkSelection;
        /**
         * Updated on every bind so listeners attached once at inflation act on the entity the row
         * shows now.
         */
        int position;
        /**
         * Guards the setChecked call made during binding from being handled as a user selection.
         */
        boolean isBinding;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void addItem();

        void removeItem();
    }

    public interface OnItemSelectionListener {
        void onSelectionItem(boolean isSelection, LoginUser.ResultObjectEntity.ClientEntity item);
    }

    public WorkGroupProfileAdapterByChat(Context context, List<LoginUser.ResultObjectEntity.ClientEntity> datats) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = datats;

        // Colours are looked up once: black for ordinary names, orange for the administrator.
        mDefaultColor = mContext.getResources().getColor(R.color.black);
        mAdminColor = mContext.getResources().getColor(R.color.orange);
    }

    public void setIsManager(boolean isManager) {
        mIsManager = isManager;
    }

    public void setIsJoin(boolean isJoin) {
        mIsJoin = isJoin;
    }

    public void setIsSelection(boolean isSelection) {
        mIsSelection = isSelection;
    }

    public void setIsDisplayJob(boolean isDisplayJob) {
        mIsDisplayJob = isDisplayJob;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnItemSelectionListener(OnItemSelectionListener onItemSelectionListener) {
        mOnItemSelectionListener = onItemSelectionListener;
    }


    /**
     * Example with 4 entries, joined and manager: 0 admin, 1 member, 2 add, 3 remove. Joined but
     * not manager: 3 is add, 1 and 2 are members. Not joined: all but 0 are members.
     */
    @Override
    public int getItemViewType(int position) {

        int type = TYPE_4;

        final int pos = position;
        // TYPE_1 equals 0, so this matches the first position, and because it is tested first,
        // position 0 never becomes an action row.
        if (pos == TYPE_1) {
            type = TYPE_1;
        } else {
            // 当前是否是群成员
            if (mIsJoin) {
                if (mIsManager) {
                    if (pos == mDatas.size() - 2) {
                        type = TYPE_2;
                    } else if (pos == mDatas.size() - 1) {
                        type = TYPE_3;
                    } else {
                        type = TYPE_4;
                    }
                } else {
                    if (pos == mDatas.size() - 1) {
                        type = TYPE_2;
                    } else {
                        type = TYPE_4;
                    }
                }
            }
        }

        return type;
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so no item or view is requested from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getViewTypeCount() {
        // Four kinds let ListView keep recycled views apart, so a member row never receives an
        // action row's view.
        return VIEW_TYPE;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_1://管理员
                case TYPE_4://普通成员
                    convertView = mInflater.inflate(R.layout.item_memeber, null);
                    viewHolder = new ViewHolder();
                    viewHolder.civAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
                    viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
                    viewHolder.tvJober = (TextView) convertView.findViewById(R.id.tvJober);

                    viewHolder.chkSelection = (CheckBox) convertView.findViewById(R.id.chk_selection);

                    //是否显示岗位
                    if (!mIsDisplayJob && viewHolder != null && viewHolder.tvJober != null) {
                        viewHolder.tvJober.setVisibility(View.GONE);
                    }

                    final ViewHolder finalViewHolder = viewHolder;
                    // The checkbox and its listener are set only at inflation, so mIsSelection
                    // must already be true when a row is first built.
                    if (mIsSelection && viewHolder.chkSelection != null) {
                        viewHolder.chkSelection.setVisibility(View.VISIBLE);

                        viewHolder.chkSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Bind-time changes are ignored; otherwise reusing a row would
                                // alter mSelectedItems and notify the listener.
                                if (finalViewHolder.isBinding) {
                                    return;
                                }
                                // Reads the position stored on the holder, because the row may now
                                // show a different entity than when the listener was attached.
                                LoginUser.ResultObjectEntity.ClientEntity item = (LoginUser.ResultObjectEntity.ClientEntity) getItem(finalViewHolder.position);
                                if (isChecked) {
                                    mSelectedItems.add(item);
                                } else {
                                    mSelectedItems.remove(item);
                                }
                                if (mOnItemSelectionListener != null) {
                                    mOnItemSelectionListener.onSelectionItem(isChecked, item);
                                }

                                // True means the user tapped the checkbox and nothing more is
                                // needed; false means a row click just flipped it, so the flag is
                                // put back.
                                if (mIsTouchCheckBox) {
                                    refreshCheck(finalViewHolder, true);
                                } else {
                                    mIsTouchCheckBox = true;
                                }
                            }
                        });
                    }

                    // Reports the click, then clears the flag and lets refreshCheck invert the
                    // checkbox, so the checked-change listener above records the selection.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(v, finalViewHolder.position);
                            }

                            mIsTouchCheckBox = false;
                            refreshCheck(finalViewHolder, false);
                        }
                    });

                    convertView.setTag(viewHolder);
                    break;
                // Action rows have no holder or tag, so the binding step skips them; a click only
                // calls addItem or removeItem.
                case TYPE_2:
                    convertView = mInflater.inflate(R.layout.item_add_list, null);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.addItem();
                            }
                        }
                    });
                    break;
                case TYPE_3:
                    convertView = mInflater.inflate(R.layout.item_remove_list, null);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.removeItem();
                            }
                        }
                    });
                    break;
            }
        } else {
            // Only member rows carry a holder; recycled action rows are returned unchanged.
            switch (type) {
                case TYPE_1://管理员
                case TYPE_4://普通成员
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
            }
        }

        if (viewHolder != null) {
            viewHolder.position = position;
            LoginUser.ResultObjectEntity.ClientEntity getValue = (LoginUser.ResultObjectEntity.ClientEntity) getItem(position);
            // Sets the reused checkbox from mSelectedItems with isBinding raised, so the state
            // matches this entity without firing a selection.
            if (mIsSelection && viewHolder.chkSelection != null) {
                viewHolder.isBinding = true;
                viewHolder.chkSelection.setChecked(mSelectedItems.contains(getValue));
                viewHolder.isBinding = false;
            }
            if (getValue != null) {
                if (viewHolder.tvJober != null) {
                    // A job of "Sales" becomes "(Sales)"; null or empty clears the field so no
                    // earlier text remains.
                    if (getValue.getJob() != null && !getValue.getJob().equals("")) {
                        viewHolder.tvJober.setText("(" + getValue.getJob() + ")");
                    } else {
                        viewHolder.tvJober.setText("");
                    }
                }
                // Set before the load starts and on every bind, so the loading listener reads the
                // client id of the member this reused view now shows.
                viewHolder.civAvatar.setTag(getValue.getClientId());
                viewHolder.tvUserName.setText(getValue.getUserName());
                //加载图片
                ImageLoaderHelper.loadImage(
                        ImageSizeConvertHelper.getAvatarImageUrl(getValue.getImg()),
                        viewHolder.civAvatar,
                        ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                                R.drawable.bg_image_loading), myImageLoadingListener);
                // Orange for the administrator at position 0, black for other members.
                switch (type) {
                    case TYPE_1:
                        viewHolder.tvUserName.setTextColor(mAdminColor);
                        break;
                    case TYPE_4:
                        viewHolder.tvUserName.setTextColor(mDefaultColor);
                        break;
                }
            }
        }

        return convertView;
    }

    /**
     * Acts only when isTouchCheckBox is false, setting the checkbox to the inverse of its state
     * and so firing the checked-change listener; otherwise the computed value is unused.
     */
    private void refreshCheck(ViewHolder finalViewHolder, boolean isTouchCheckBox) {
        if (mIsSelection && finalViewHolder.chkSelection != null) {
            boolean isSelection = finalViewHolder.chkSelection.isChecked();
            isSelection = !isSelection;
            if (!isTouchCheckBox) {
                finalViewHolder.chkSelection.setChecked(isSelection);
            }
        }
    }


    /**
     * Caches each loaded avatar; the failed and cancelled callbacks only defer to the base class.
     */
    private class MyImageLoadingListener extends SimpleImageLoadingListener {

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            if (loadedImage != null) {
                // The cast expects the tag set during binding from getClientId; a null bitmap
                // skips caching.
                int clientId = (Integer) view.getTag();
                // 存储到本地
                SaveAvatarCache.saveAvatarCache(clientId,loadedImage);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            super.onLoadingCancelled(imageUri, view);
        }

    }

}

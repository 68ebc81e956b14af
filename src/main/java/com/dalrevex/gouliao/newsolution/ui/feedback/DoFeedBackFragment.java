/*
 * A fragment form for sending feedback text along with picked images. initComponent reads the
 * user's client id and wires a photo grid adapter; the grid's add tile opens a multi-image picker
 * with a limit of 9 and the current resultList. onResume rebuilds the grid from the path list
 * cached under "resultList", and that list becomes resultList. Send checks that the trimmed text
 * is non-empty, then posts it with those paths through UploadImageAndPostHelper. On success it
 * clears the form and opens the feedback list screen for result. The host context must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import com.dalrevex.gouliao.BuildConfig;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.utils.Log;
import com.dalrevex.gouliao.R;
import com.alrilin.shinelibrary.utils.RuleCheckUtils;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageAndPostHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoFeedBackFragment extends BaseExtFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	@BindView(R.id.myGridView)
	MyGridView myGridView;
	@BindView(R.id.etReMark)
	EditText etReMark;
	@BindView(R.id.tvReMark)
	TextView tvReMark;
	@BindView(R.id.tvSend)
	TextView tvSend;
	private String mParam1;
	private String mParam2;


	private WindowManager mWindowManager;
	private OnFragmentInteractionListener mListener;
	private List<PicItem> mUploadPhotoList;//上传照片
	/**
	 * Paths posted with the feedback; onResume swaps this list for the cached one, so this initial
	 * empty list only lasts until the first resume.
	 */
	private ArrayList<String> resultList = new ArrayList<>();//发帖传的对象
	private MemoUploadPhotoAdapter adapter;
	/**
	 * Read from the current user in initComponent and sent as the "clientId" parameter, so
	 * initComponent must run before any send.
	 */
	private int clientId;
	private String reMark;


	public DoFeedBackFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional; without them both param fields stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching to any context that does not implement the listener throws, so the host must
		// implement it.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that onButtonPressed does nothing after detach.
		mListener = null;
	}

	@Override
	public void initListener() {
		tvSend.setOnClickListener(new OnMyclickListener());
		etReMark.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows how many of 120 characters remain, counting untrimmed text; for example 30
				// typed characters display "90".
				tvReMark.setText(String.valueOf(120 - etReMark.getText().toString().length()));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_do_feed_back, null);
	}


	@Override
	public void initComponent() {
		super.initComponent();
		clientId = getUser_2().getClientId();
		mUploadPhotoList = new ArrayList<>();
		adapter = new MemoUploadPhotoAdapter(getActivity(), mUploadPhotoList);
		adapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
			@Override
			public void onRemove(String picUrl) {
				// The shortened path list is written back to the cache, so the next onResume does
				// not bring the removed image back.
				if (resultList.contains(picUrl)) {
					resultList.remove(picUrl);
					ACache.get(getActivity()).put("resultList", resultList);
				}
				if (mUploadPhotoList.contains(picUrl)) {
					mUploadPhotoList.remove(picUrl);
				}
			}
		});
		adapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
			@Override
			public void onItemClick(View view) {
				// Asks the picker for up to 9 images and passes the current resultList along.
				ImageSelectorHelper.getInstance(getActivity()).executeMultiImage(9, resultList);
			}
		});
		adapter.setOnRefreshView(new MemoUploadPhotoAdapter.OnRefreshView() {
			@Override
			public void onRefresh() {

			}
		});
		myGridView.setAdapter(adapter);
		// Caches the window manager for getWidth and getHeight, which otherwise fetch it lazily.
		mWindowManager = getActivity().getWindowManager();
	}

	/**
	 * 获取屏幕宽度
	 */
	private int getWidth() {
		// The lazy fetch needs the fragment to be attached, because getActivity is used.
		if (mWindowManager == null) {
			mWindowManager = getActivity().getWindowManager();
		}
		return mWindowManager.getDefaultDisplay().getWidth();
	}

	/**
	 * 获取屏幕高度
	 */
	private int getHeight() {
		if (mWindowManager == null) {
			mWindowManager = getActivity().getWindowManager();
		}
		return mWindowManager.getDefaultDisplay().getHeight();
	}

	/**
	 * Only tvSend is given this listener; the switch ignores any other id.
	 */
	private class OnMyclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tvSend:
					try {
						// The trimmed text is checked, and the trimmed text is what gets sent.
						RuleCheckUtils.checkEmpty(etReMark.getText().toString().trim(), "请输入反馈内容");
						publish(etReMark.getText().toString().trim());
						Log.d("tvSend");
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showShort(e.getMessage());
					}
					break;
				default:
					break;
			}
		}
	}

	private void publish(String reMark) {
		// The endpoint is BuildConfig.SERVER plus a fixed path; "fileImg" goes to the helper as
		// its third argument.
		UploadImageAndPostHelper uploadImageHelper = new UploadImageAndPostHelper(getContext(), BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/addOpinion", "fileImg");
		HashMap<String, String> params = new HashMap<>();
		params.put("clientId", String.valueOf(clientId));
		// The type parameter is always "0" for posts from this form.
		params.put("type", String.valueOf("0"));
		params.put("content", reMark);
		uploadImageHelper.setRequestParams(params);
		// Uploads the paths held in resultList at this moment, which is the list restored at the
		// last resume plus any later changes.
		uploadImageHelper.uploadImage(resultList, new UploadImageAndPostHelper.UploadImageListener() {
			@Override
			public void onSuccess(String json) {
				baseShowMessage("反馈成功");
				etReMark.setText("");
				// Clears the grid items, refreshes the grid and empties the path list together;
				// mUploadPhotoList is set in initComponent, so this branch normally runs.
				if (mUploadPhotoList != null) {
					mUploadPhotoList.clear();
					adapter.notifyDataSetChanged();
					resultList.clear();
				}
				//反馈成功之后跳转到反馈列表页面
				IntentUtils.showActivityForResult(getActivity(), MyFeedBackListAty.class, 100);
			}

			@Override
			public void onFailure() {
				// A failure is only logged; the text and images stay in place for another try.
				com.umeng.socialize.utils.Log.d("反馈失败");
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The grid is rebuilt on every resume from the list cached under "resultList". That cached
		// list (an empty one when nothing is cached) also replaces resultList, so the next send
		// uses the paths it holds.
		mUploadPhotoList.clear();
		//多张清空 重新更新 从里面读取值
		resultList = (ArrayList<String>) ACache.get(getActivity()).getAsObject("resultList");
		// A null result means nothing is cached, so an empty list takes its place.
		if (resultList == null) {
			resultList = new ArrayList<>();
		}
		if (resultList.size() > 0) {
			for (String picPath : resultList) {
				if (picPath != null) {
					PicItem picItem = new PicItem(System.currentTimeMillis(), picPath, picPath);
					// At most 9 items are kept and each is put at the front, so cached [a, b, c]
					// shows as [c, b, a]; with 11 paths, only the first 9 cached are added.
					if (mUploadPhotoList.size() < 9) {
						mUploadPhotoList.add(0, picItem);
					}
				}
			}
			// The adapter is only given new data and refreshed when the cached list is non-empty.
			adapter.setDatas(mUploadPhotoList);
			adapter.notifyDataSetChanged();
		}


	}


	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 * to the activity.
	 */
	public interface OnFragmentInteractionListener {
		/**
		 * Called by onButtonPressed with the Uri it was given, and only while the fragment is
		 * attached.
		 */
		void onFragmentInteraction(Uri uri);
	}
}

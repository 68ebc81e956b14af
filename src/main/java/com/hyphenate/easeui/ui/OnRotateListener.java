package com.hyphenate.easeui.ui;

/**
 * 旋转图片
 * 
 * 
 */
interface OnRotateListener {

	/**
	 * 父视图应该实现它并调整图像坐标
	 * 
	 * @param degrees      顺时针旋转的角度
	 * @param px     pivot意味着旋转x的位置
	 * @param py     pivot意味着旋转y的位置
	 */
	public void onRotate(float degrees, float px, float py);

}

package me.dm7.barcodescanner.core;

public final class R {
	public static final class color {
		public static final int viewfinder_border = 0x7f0c0130;
		public static final int viewfinder_laser = 0x7f0c0131;
		public static final int viewfinder_mask = 0x7f0c0132;
	}

	public static final class id {
		public static final int camera_preview = 0x7f0d07bd;
		public static final int view_finder_view = 0x7f0d07be;
	}

	public static final class integer {
		public static final int viewfinder_border_length = 0x7f080000;
		public static final int viewfinder_border_width = 0x7f080001;
	}

	public static final class layout {
		public static final int merge_camera_preview_view_finder = 0x7f030208;
	}

}

/*
 * Models a list result: an int status, an info message and a list of ResultObject entries, each
 * carrying ids, names, times, a position, and three lists of WorkstageList, ZanList and
 * CommentList entries. Every field is public and also has a getter and setter that read and write
 * that same field without checks. ResultObject adds hasFavort and hasComment, which treat null and
 * empty lists alike, and getCurUserFavortId, which relies on hasFavort before searching zanList
 * for the given user. All classes implement Serializable, so a whole result with its nested lists
 * can be serialized together when the list implementations are serializable.
 */
package com.dalrevex.gouliao.common.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class WorksProgrammeListResultBean implements Serializable {

	/**
	 * The only constructor takes all three values, so the class has no no-argument constructor;
	 * the list reference is stored as passed, not copied.
	 */
	public WorksProgrammeListResultBean(int status, String info, List<ResultObject> resultObject) {
		this.status = status;
		this.info = info;
		this.resultObject = resultObject;
	}

	/**
	 * Primitive int, so it reads 0 when never assigned.
	 */
	public int status;
	public String info;
	public List<ResultObject> resultObject;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public List<ResultObject> getResultObject() {
		return resultObject;
	}

	public void setResultObject(List<ResultObject> resultObject) {
		this.resultObject = resultObject;
	}

	/**
	 * Static nested, so it can be created without an enclosing result object.
	 */
	public static class ResultObject implements Serializable {
		/**
		 * Takes all twenty-one values in this order; several neighbours share a type (clientID and
		 * clientName, finishTime and postTime), so swapping them still compiles.
		 */
		public ResultObject(String progressID, String clientID, String clientName, String clientImg, String position, String buildingID, String groupID, long finishTime, long postTime, int layer, int constructionType, List<WorkstageList> workstageList, int progress, String summary, String imgs, int condShow, String tmpDay, String layerName, String workstageStr, List<ZanList> zanList, List<CommentList> commentList) {
			this.progressID = progressID;
			this.clientID = clientID;
			this.clientName = clientName;
			this.clientImg = clientImg;
			this.position = position;
			this.buildingID = buildingID;
			this.groupID = groupID;
			this.finishTime = finishTime;
			this.postTime = postTime;
			this.layer = layer;
			this.constructionType = constructionType;
			this.workstageList = workstageList;
			this.progress = progress;
			this.summary = summary;
			this.imgs = imgs;
			this.condShow = condShow;
			this.tmpDay = tmpDay;
			this.layerName = layerName;
			this.workstageStr = workstageStr;
			this.zanList = zanList;
			this.commentList = commentList;
		}

		public String getLayerName() {
			return layerName;
		}

		public void setLayerName(String layerName) {
			this.layerName = layerName;
		}

		public String getWorkstageStr() {
			return workstageStr;
		}

		public void setWorkstageStr(String workstageStr) {
			this.workstageStr = workstageStr;
		}

		public String layerName;
		public String workstageStr;
		/**
		 * Primitive long, so both default to 0 when unset.
		 */
		public long finishTime;
		public long postTime;

		public long getFinishTime() {
			return finishTime;
		}

		public void setFinishTime(long finishTime) {
			this.finishTime = finishTime;
		}

		public long getPostTime() {
			return postTime;
		}

		public void setPostTime(long postTime) {
			this.postTime = postTime;
		}

		public int condShow;

		public int getCondShow() {
			return condShow;
		}

		public void setCondShow(int condShow) {
			this.condShow = condShow;
		}

		public String getTmpDay() {
			return tmpDay;
		}

		public void setTmpDay(String tmpDay) {
			this.tmpDay = tmpDay;
		}

		public String tmpDay;

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getImgs() {
			return imgs;
		}

		public void setImgs(String imgs) {
			this.imgs = imgs;
		}

		public String summary;
		public String imgs;

		public int getConstructionType() {
			return constructionType;
		}

		public void setConstructionType(int constructionType) {
			this.constructionType = constructionType;
		}

		public String getClientID() {
			return clientID;
		}

		public void setClientID(String clientID) {
			this.clientID = clientID;
		}

		public String getProgressID() {
			return progressID;
		}

		public void setProgressID(String progressID) {
			this.progressID = progressID;
		}

		public String getClientName() {
			return clientName;
		}

		public void setClientName(String clientName) {
			this.clientName = clientName;
		}

		public String getGroupID() {
			return groupID;
		}

		public void setGroupID(String groupID) {
			this.groupID = groupID;
		}

		public int getLayer() {
			return layer;
		}

		public void setLayer(int layer) {
			this.layer = layer;
		}

		public String getBuildingID() {
			return buildingID;
		}

		public void setBuildingID(String buildingID) {
			this.buildingID = buildingID;
		}

		public String progressID;
		public int constructionType;
		public String clientID;
		public String clientName;
		public String clientImg;
		public String groupID;
		public int layer;
		public String buildingID;
		public String position;
		public int progress;
		public List<ZanList> zanList;
		public List<CommentList> commentList;
		/**
		 * Inside ResultObject this name resolves to the inner WorkstageList below, not the
		 * top-level class of the same name in this package; the two types are not interchangeable.
		 */
		public List<WorkstageList> workstageList;

		public String getClientImg() {
			return clientImg;
		}

		public void setClientImg(String clientImg) {
			this.clientImg = clientImg;
		}

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public List<CommentList> getCommentList() {
			return commentList;
		}

		public void setCommentList(List<CommentList> commentList) {
			this.commentList = commentList;
		}

		public List<ZanList> getZanList() {
			return zanList;
		}

		public void setZanList(List<ZanList> zanList) {
			this.zanList = zanList;
		}

		public List<WorkstageList> getWorkstageList() {
			return workstageList;
		}

		public void setWorkstageList(List<WorkstageList> workstageList) {
			this.workstageList = workstageList;
		}

		/**
		 * True only when zanList is non-null and holds at least one entry: null gives false, an
		 * empty list false, one entry true.
		 */
		public boolean hasFavort() {
			if (zanList != null && zanList.size() > 0) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Same rule as hasFavort, applied to commentList.
		 */
		public boolean hasComment() {
			if (commentList != null && commentList.size() > 0) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Returns the zanID of the first ZanList entry whose clientID equals curUserId, or an
		 * empty string when curUserId is null or empty, zanList is null or empty, or nothing
		 * matches. With entries {clientID a, zanID z1} and {clientID b, zanID z2}, passing b gives
		 * z2 and passing c gives an empty string. A matching entry whose zanID is null yields
		 * null, not an empty string.
		 */
		public String getCurUserFavortId(String curUserId) {
			String favortId = "";
			// TextUtils.isEmpty covers both null and empty curUserId, and hasFavort keeps the
			// iterator off a null list.
			if (!TextUtils.isEmpty(curUserId) && hasFavort()) {
				Iterator<ZanList> iterator = zanList.iterator();
				while (iterator.hasNext()) {
					ZanList item = iterator.next();
					// equals is called on curUserId, which is non-empty here, so a null clientID
					// just fails the match; a null element in the list would throw
					// NullPointerException.
					if (curUserId.equals(item.getClientID())) {
						favortId = item.getZanID();
						// Stopping at the first match means duplicate entries for one user return
						// the earliest one's id.
						break;
					}
				}
				return favortId;
			} else {
				return favortId;
			}
		}

		/**
		 * Non-static inner class: each instance holds a hidden reference to an enclosing
		 * ResultObject, so it is created as outer.new WorkstageList(...), and serializing it also
		 * serializes that enclosing object.
		 */
		public class WorkstageList implements Serializable {
			public WorkstageList(String workstageinfo, String workstageName, int type) {
				this.workstageinfo = workstageinfo;
				this.workstageName = workstageName;
				this.type = type;
			}

			public String getWorkstageinfo() {
				return workstageinfo;
			}

			public void setWorkstageinfo(String workstageinfo) {
				this.workstageinfo = workstageinfo;
			}

			public String getWorkstageName() {
				return workstageName;
			}

			public void setWorkstageName(String workstageName) {
				this.workstageName = workstageName;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			public String workstageinfo;

			public String workstageName;

			public int type;
		}


		/**
		 * No declared constructor, so the default no-argument one applies and fields start as null
		 * or 0.
		 */
		public static class ZanList implements Serializable {
			public String clientID;
			public String progressID;
			public long creatTime;
			public String clientName;
			public String zanID;
			public String groupID;

			public String getPushClientID() {
				return pushClientID;
			}

			public void setPushClientID(String pushClientID) {
				this.pushClientID = pushClientID;
			}

			/**
			 * Separate from clientID; getCurUserFavortId matches on clientID only.
			 */
			public String pushClientID;

			public String getClientID() {
				return clientID;
			}

			public void setClientID(String clientID) {
				this.clientID = clientID;
			}

			public String getProgressID() {
				return progressID;
			}

			public void setProgressID(String progressID) {
				this.progressID = progressID;
			}

			public long getCreatTime() {
				return creatTime;
			}

			public void setCreatTime(long creatTime) {
				this.creatTime = creatTime;
			}

			public String getClientName() {
				return clientName;
			}

			public void setClientName(String clientName) {
				this.clientName = clientName;
			}

			public String getZanID() {
				return zanID;
			}

			public void setZanID(String zanID) {
				this.zanID = zanID;
			}

			public String getGroupID() {
				return groupID;
			}

			public void setGroupID(String groupID) {
				this.groupID = groupID;
			}
		}

		/**
		 * Also relies on the default constructor; sender and receiver travel as fromID/fromName
		 * and toID/toName, next to a separate clientID.
		 */
		public static class CommentList implements Serializable {

			public String commentID;
			public String progressID;
			public String clientID;
			public long creatTime;
			public int type;
			public String fromName;
			public String fromID;
			public String toName;
			public String toID;

			public String getToID() {
				return toID;
			}

			public void setToID(String toID) {
				this.toID = toID;
			}

			public String getClientID() {
				return clientID;
			}

			public void setClientID(String clientID) {
				this.clientID = clientID;
			}

			public String getProgressID() {
				return progressID;
			}

			public void setProgressID(String progressID) {
				this.progressID = progressID;
			}

			public long getCreatTime() {
				return creatTime;
			}

			public void setCreatTime(long creatTime) {
				this.creatTime = creatTime;
			}

			public String getToName() {
				return toName;
			}

			public void setToName(String toName) {
				this.toName = toName;
			}

			public String getGroupID() {
				return groupID;
			}

			public void setGroupID(String groupID) {
				this.groupID = groupID;
			}

			public String groupID;

			public String getFromName() {
				return fromName;
			}

			public void setFromName(String fromName) {
				this.fromName = fromName;
			}

			public String getCommentID() {
				return commentID;
			}

			public void setCommentID(String commentID) {
				this.commentID = commentID;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			public String getFromID() {
				return fromID;
			}

			public void setFromID(String fromID) {
				this.fromID = fromID;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			/**
			 * Public like every field here, so code may assign it directly and bypass setContent;
			 * both routes write the same field.
			 */
			public String content;
		}
	}
}

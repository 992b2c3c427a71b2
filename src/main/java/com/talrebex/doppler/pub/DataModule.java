/*
 * Keeps app state in shared preferences through SharedPUtil: the logged-in user record, its id,
 * mobile and role, a device UUID, a started flag per version code, and per-user, per-bucket
 * counters and strings. The user record is serialized under "user" plus the id, so the id stored
 * under "userid" is what locates it on read and on removal. Static helpers load JSON dictionary
 * files from the app files directory and compute BMI. The per-bucket accessors take the user id
 * from GlobeConfig, which reads it back through this class.
 */
package com.talrebex.doppler.pub;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.bean.UserBean;
import com.talrebex.doppler.utils.AppUtil;
import com.talrebex.doppler.utils.FileUtil;
import com.talrebex.doppler.utils.JSONUtil;
import com.talrebex.doppler.utils.SharedPUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class DataModule {

	private static DataModule instance = null;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static DataModule getInstance() {
		if (instance == null) {
			instance = new DataModule();
		}
		return instance;
	}

	// ======================= User Start ============================

	public UserBean getLoginUserInfo() {
		// With no stored id the key becomes "user0"; any failure to deserialize is printed and
		// yields null.
		try {
			return (UserBean) SharedPUtil.deSerialize("user" + getLoginedUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public HashMap<String, Object> registerInfoMap = new HashMap<String, Object>();

	public void saveList(List<?> list, String key) {
		// Null or empty lists are skipped, so an empty list never overwrites an existing stored
		// entry.
		if (list != null && list.size() != 0) {
			JSONUtil.updateDict(list, key);
		}
	}

	public void saveLoginedUserInfo(UserBean info) {
		saveLoginUserInfo(info);
	}

	/**
	 * 保存userInfo到本地
	 *
	 * @param userInfo
	 */
	private void saveLoginUserInfo(UserBean userInfo) {
		// A null user leaves all stored values untouched.
		if (userInfo == null) {
			return;
		}
		try {
			// The id is written first; if serialization throws IOException, the id may already be
			// saved while the mobile and role keys keep their old values.
			SharedPUtil.setInt("userid", userInfo.getId());
			SharedPUtil.serialize(userInfo, "user" + userInfo.getId());
			SharedPUtil.setString("mobile", userInfo.getMobile());
			SharedPUtil.setInt(PubConst.KEY_RULE, userInfo.getUserRole());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void logout() {
		removeTencentQuickLoginInfo();
		removeLoginedUserInfo();
	}

	public void removeLoginedUserInfo() {
		// The record key is built from the stored id, so it must be removed before "userid"; in
		// the reverse order the id would read as 0 and "user0" would be removed instead.
		SharedPUtil.removeData("user" + getLoginedUserId());
		SharedPUtil.removeData("userid");
		SharedPUtil.removeData("mobile");
		SharedPUtil.removeData(PubConst.KEY_RULE);
	}

	public void removeTencentQuickLoginInfo() {
		SharedPUtil.removeData("third_id");
		SharedPUtil.removeData("third_name");
		SharedPUtil.removeData("third_gender");
		SharedPUtil.removeData("third_iconurl");
	}
	// ======================= User End =====================
	/**
	 * 获取本地字典文件所在目录
	 *
	 * @return String 路径名
	 */
	public static String getDictFilePath() {
		return MyApplication.getInstance().getFilesDir().toString();
	}

	//把本地dic文件转换为对象
	public static <T> List<T> loadDict(String beanStr, Class<T> cls) {
		// The file is "<files dir>/<beanStr>.dic"; for example beanStr "city" reads "city.dic"
		// there, and an unreadable file returns null.
		String content = FileUtil.readFile(String.format(Locale.CHINESE, "%s/%s.%s", getDictFilePath(), beanStr, "dic"));
		if (content == null) return null;

		try {
			Gson gson = new Gson();
			List<T> result = new ArrayList<T>();
			JSONArray array = new JSONArray(content);
			// Each array element is mapped to cls by Gson; null results are dropped, and any parse
			// error makes the whole call return null rather than a partial list.
			for (int i = 0; i < array.length(); i++) {
				T object = gson.fromJson(array.getJSONObject(i).toString(), cls);
				if (object != null) result.add(object);
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}
	public int getLoginedUserId() {
		// Returns 0 when no user has been saved.
		return SharedPUtil.getInt("userid", 0);
	}

	public int getChannelId() {
		return 0;
	}

	public String getUUID(Context mContext) {
		// The UUID is generated once and then reused from preferences until saveUUid replaces it.
		String uuid = SharedPUtil.getString("key_uuid", "");
		if (TextUtils.isEmpty(uuid)) {
			uuid = AppUtil.getUUID(mContext);
			SharedPUtil.setString("key_uuid", uuid);
		}
		return uuid;
	}

	public int getIsStarted(Context context) {
		// The key carries the version code, for example "isstarted5", so the value reads 1 until
		// saveIsStarted stores 2 for that same version code.
		return SharedPUtil.getInt("isstarted" + AppUtil.getVersionCode(context), 1);
	}

	public void saveIsStarted(Context context) {
		SharedPUtil.setInt("isstarted" + AppUtil.getVersionCode(context), 2);
	}

	public String getMobile() {
		return SharedPUtil.getString("mobile", "");
	}

	public static float getBMI(int height, float weight) {
		// Either input being zero returns 0, which also avoids dividing by zero height.
		if(height == 0 || weight == 0){
			return 0;
		}
		// Height is divided by 100 before squaring: 170 and 65 give 65 / (1.7 * 1.7) = 65 / 2.89 ≈
		// 22.49.
		return weight / ((height / 100f) * (height / 100f));
	}
	public void saveUUid(String userUuid) {
		SharedPUtil.setString("key_uuid", userUuid);
	}
	public int getUserRule(){
		return SharedPUtil.getInt(PubConst.KEY_RULE,0);
	}
	// 保存学生时间
	public void saveJobStuDuring(int bucketsId, int value) {
		// The key is the prefix, the bucket id, "bucketsId", then the user id, for example
		// JOB_DURING + "3bucketsId42"; a user record must be stored, because its id is read
		// through getUserInfo.
		SharedPUtil.setInt(PubConst.JOB_DURING + bucketsId +"bucketsId"+ GlobeConfig.getUserInfo().getId(), value);
	}
	public int getJobStuDuring(int bucketsId) {
		return SharedPUtil.getInt(PubConst.JOB_DURING + bucketsId +"bucketsId"+GlobeConfig.getUserInfo().getId(), 0);
	}
	//作业
	public void saveJobNum(int bucketsId, String value) {
		// Unlike the counters, this key uses "data" between the bucket id and the user id.
		SharedPUtil.setString(PubConst.JOB_DATA + bucketsId+"data"+GlobeConfig.getUserInfo().getId(), value);
	}
	public String getJobNum(int bucketsId) {
		return SharedPUtil.getString(PubConst.JOB_DATA + bucketsId+"data"+GlobeConfig.getUserInfo().getId(), "");
	}
	public void saveClassStuDuring(int bucketsId, int value) {
		SharedPUtil.setInt(PubConst.CLASS_DURING + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), value);
	}
	public int getClassStuDuring(int bucketsId) {
		return SharedPUtil.getInt(PubConst.CLASS_DURING + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), 0);
	}
	public void saveRightNum(int bucketsId, int value) {
		SharedPUtil.setInt(PubConst.ClASS_RIGHT_NUMBER + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), value);
	}
	public int getRightNum(int bucketsId) {
		return SharedPUtil.getInt(PubConst.ClASS_RIGHT_NUMBER + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), 0);
	}
	//保存错
	public void saveWrongNum(int bucketsId, int value) {
		SharedPUtil.setInt(PubConst.ClASS_WRONG_NUMBER + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), value);
	}
	public int getWrongNum(int bucketsId) {
		return SharedPUtil.getInt(PubConst.ClASS_WRONG_NUMBER + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), 0);
	}
	//保存题数
	public void saveClassNum(int bucketsId, int value) {
		SharedPUtil.setInt(PubConst.ClASS_POS + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), value);
	}
	public int getClassNum(int bucketsId) {
		return SharedPUtil.getInt(PubConst.ClASS_POS + bucketsId+"bucketsId"+GlobeConfig.getUserInfo().getId(), 0);
	}
}

/*
 * Turns server user records into display rows grouped by first letter. Both entry points read
 * ContractsModel's contact map, which holds names as keys and mobiles as values, and both matched
 * on mobile. operate starts from the phone's contacts and tags each one by registration and friend
 * state. opFriend starts from the server's friend list and prefers the phone's name for each
 * friend. Both then pass through getSortLetter and sortResult.
 */
package com.soltatix.tdwow.cube.contracts.present;

import android.content.Context;
import android.text.TextUtils;

import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItem;
import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItemObj;
import com.soltatix.tdwow.cube.main.model.entity.ContractsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把服务端返回的联系人/好友转换成按字母分组排序的列表数据
 */
public class ConstractsListPresent {

	private Context mContext;

	public ConstractsListPresent(Context context) {
		mContext = context;
	}

	/**
	 * 手机通讯录 + 已注册联系人：已是好友为0，已注册未加好友为1，未注册为2
	 */
	public ConstractsCacheBean operate(List<ContractsItem> regList) {
		Map<String, ContractsItem> regMap = new HashMap<String, ContractsItem>();
		for (ContractsItem item : regList) {
			// Keyed by mobile, so if two records share a mobile, the later one wins.
			regMap.put(item.mobile, item);
		}
		List<ContractsItemObj> resultList = new ArrayList<ContractsItemObj>();
		for (Map.Entry<String, String> entry : ContractsModel.getInstance().contractMap.entrySet()) {
			ContractsItemObj obj = new ContractsItemObj();
			obj.name = entry.getKey();
			obj.mobile = entry.getValue();
			ContractsItem item = regMap.get(obj.mobile);
			// Example: a contact whose mobile is absent from regList becomes type 2. One present
			// with isfriend 1 becomes type 0, and any other isfriend value gives type 1.
			if (item == null) {
				obj.type = 2;
			} else {
				obj.id_user = item.id_user;
				obj.type = item.isfriend == 1 ? 0 : 1;
			}
			obj.sortLetter = getSortLetter(obj.name);
			resultList.add(obj);
		}
		return sortResult(resultList);
	}

	/**
	 * 好友列表：名称优先用手机通讯录中的名字
	 */
	public ConstractsCacheBean opFriend(List<ContractsItem> friendList) {
		Map<String, String> nameMap = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : ContractsModel.getInstance().contractMap.entrySet()) {
			// The map is inverted to mobile → name. When two contacts share a mobile, whichever
			// the HashMap iterates last keeps the name.
			nameMap.put(entry.getValue(), entry.getKey());
		}
		List<ContractsItemObj> resultList = new ArrayList<ContractsItemObj>();
		for (ContractsItem item : friendList) {
			ContractsItemObj obj = new ContractsItemObj();
			obj.type = 0;
			obj.id_user = item.id_user;
			obj.mobile = item.mobile;
			// Falls back to the server nickname when no phone contact has this mobile.
			obj.name = nameMap.containsKey(item.mobile) ? nameMap.get(item.mobile) : item.pickname;
			obj.sortLetter = getSortLetter(obj.name);
			resultList.add(obj);
		}
		return sortResult(resultList);
	}

	/** 首字母 A-Z，其他（含中文）归到 # */
	private String getSortLetter(String name) {
		if (TextUtils.isEmpty(name)) {
			return "#";
		}
		// Example: "alice" gives "A", while a Chinese name or one starting with a digit gives "#",
		// as does an empty or null name.
		String letter = name.substring(0, 1).toUpperCase();
		return letter.matches("[A-Z]") ? letter : "#";
	}

	/** 按字母排序，# 排最后，同一字母内按名称排序 */
	private ConstractsCacheBean sortResult(List<ContractsItemObj> resultList) {
		Collections.sort(resultList, new Comparator<ContractsItemObj>() {
			@Override
			public int compare(ContractsItemObj o1, ContractsItemObj o2) {
				// Example: rows named "Bob", "amy" and a Chinese name sort to amy (A), Bob (B),
				// then the Chinese name (#).
				if (!o1.sortLetter.equals(o2.sortLetter)) {
					if ("#".equals(o1.sortLetter)) {
						return 1;
					}
					if ("#".equals(o2.sortLetter)) {
						return -1;
					}
					return o1.sortLetter.compareTo(o2.sortLetter);
				}
				String name1 = o1.name == null ? "" : o1.name;
				String name2 = o2.name == null ? "" : o2.name;
				// Within one letter, ordering is plain String.compareTo, so it is case-sensitive:
				// "Zed" sorts before "zack". A null name sorts first.
				return name1.compareTo(name2);
			}
		});
		ConstractsCacheBean cacheBean = new ConstractsCacheBean();
		cacheBean.resultList1_Friend = resultList;
		return cacheBean;
	}
}

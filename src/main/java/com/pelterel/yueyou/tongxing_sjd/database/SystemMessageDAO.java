package com.pelterel.yueyou.tongxing_sjd.database;

import com.pelterel.yueyou.tongxing_sjd.bean.model.SystemMessage;

import java.util.List;

/**
 * Access to the stored system messages. A message is unread while its read flag is 0 and read once
 * the flag is 1.
 */
public interface SystemMessageDAO {
	/**
	 * 向数据库插入一条消息
	 * @param content
	 * @param time
	 */
	void insertMessage(String content, String time);

	/**
	 * 判断数据库中消息是否存在
	 * @param content
	 * @return
	 */
	boolean isExistsMessage(String content);

	/**
	 * 删除所有消息
	 */
	void deleteAllMessage();

	/**
	 * 判断是否有未读消息
	 * @return
	 */
	boolean getIsNoRead();

	/**
	 * 改变所有未读消息为已读消息
	 */
	void changeAllNoReadMessage();

	/**
	 * 获取所有消息
	 * @return
	 */
	List<SystemMessage> getAllMessage();
}

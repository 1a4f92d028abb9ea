/*
 * Defines string keys for analytics events covering account registration, mission begin, failure
 * and completion, and charge request and success.
 */
package com.jallatro.game;

public interface EventName {
	public static final String ACCOUNT = "Account"; // 注册账号
	public static final String MISSION_BEGAN = "MissionBegan";
	public static final String MISSION_FAILED = "MissionFailed"; // 关卡事件
	public static final String MISSION_COMPLETED = "MissionCompleted";
	public static final String CHARGE_REQUEST = "ChargeRequest";
	public static final String CHARGE_SUCCESS = "ChargeSuccess";
}

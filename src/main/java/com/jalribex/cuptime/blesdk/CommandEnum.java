package com.jalribex.cuptime.blesdk;

/**
 * Bracelet commands, each with its paired request or reply. Keep constant order stable if
 * ordinal() is ever used, and add new commands before ErrorReturn.
 */
public enum CommandEnum {
	SetDeviceTime, // 同步当前时间给手环
	GetDeviceTime, // 获取手环当前时间
	SetInfo, // 设置信息
	GetInfo, // 获取信息
	SetDeviceID, // 设置用户设备ID
	GetDetailData, // 获取实时数据
	GetTotalData, // 获取汇总数据
	StartStep, // 开启计步
	StopStep, // 关闭计步
	SetGoal, // 设置目标
	GetGoal, // 获取目标
	SetDistanceUnit, // 距离单位制设置
	GetDistanUnit, // 距离单位
	FactoryReset, // 恢复出厂设置
	GetBatteryLevel, // 获取设备电池电量
	GetMacAddress, // 获取设备MAC地址

	SetAlarmClock, // 设置闹钟
	GetAlarmClock, // 获取闹钟
	SetActivityTime, // 设置活动时间
	GetActivityTime, // 获取活动时间
	GetDeviceVersion, // 获取手环版本信息
	MCUReset, // MCU重置
	SetTimeMode, // 设置时间格式
	GetTimeMode, // 获取时间格式
	SetDeviceName, // 设置手环名称
	GetDeviceName, // 获取手环名称
	GetCurrentActivityInfo, // 获取当前活动信息
	SetScreenMode, // 设置翻屏模式
	GetScreenMode, // 获取翻屏模式

	SetAutoHeartTime, // 设置自动检测心率的周期
	GetAutoHeartTime, // 获取自动检测心率的周期
	/**
	 * RealTimeHeart starts instant measurement; the Get* variants that follow read data in instant
	 * mode or saved detection-mode data.
	 */
	RealTimeHeart, // 即时心率检测
	RealTimeHeartData, // 即时模式心率数据
	GetRealTimeHeartDataMode, // 获取检测模式心率保存数据
	GetHistoryHeartData, // 获取历史心率
	SetBaseHeartRate, // 设置基础心率值
	GetBaseHeartRate, // 获取基础心率值
	SetMaxHeartRate, // 设置最大安全心率
	GetMaxHeartRate, // 获取最大安全心率
	GetHRVData, // 即时模式获取HRV数据
	GetBloodData, // 即时模式获取血压数据
	GetPPGWaveData, // 即时模式获取PPG波形数据
	GetHeartAndBloodPressureData, // 即时模式获取心率和血压数据
	GetHRVHistoryData, // 检测模式HRV数据
	GetBloodHistoryData, // 检测模式血压数据

	MovementInterference, // 抗运动干扰
	SetANCSMode, // 设置 Apple ANCS
	GetANCSMode, // 获取ANCS模式
	SetNotification, // 设置新消息通知
	GetNotification, // 获取新消息通知设置
	OTA,

	/**
	 * ErrorReturn marks an error reply rather than a request.
	 */
	ErrorReturn, // 错误返回
}

package FentaRen.furyborn.entity;

public enum BikeAnimState {
    IDLE,               // 静止待机
    GO,                 // 前进
    GOBACK,             // 倒车
    LEFT_THROTTLE,      // 左转建立动画
    LEFT_LOOP,          // 左转持续动画
    LEFT_RETURN,        // 左转复正动画
    RIGHT_THROTTLE,     // 右转建立动画
    RIGHT_LOOP,         // 右转持续动画
    RIGHT_RETURN,       // 右转复正动画
    REBELLION_START,    // 反叛开始动画
    REBELLION_LOOP,     // 反叛循环动画
    REBELLION_END       // 反叛结束动画
}

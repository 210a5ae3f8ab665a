/*
 * Lists the portal's animation and progress stages, from idle through to opened.
 */
package FentaRen.furyborn.blockentity;

/**
 * 传送门动画与进度状态。
 */
public enum PortalAnimationState {
    /** 闲置状态 */
    IDLE,

    PULLING_ROBIT,

    CHARGING,

    FUSING,

    DROPPING,

    /** 传送门已开启 */
    OPENED
}

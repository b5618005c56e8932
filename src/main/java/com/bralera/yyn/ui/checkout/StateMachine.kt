/*
 * Keeps one action per state and runs it when that state is triggered. trigger only forwards to
 * run.
 */
package com.bralera.yyn.ui.checkout

/**
 * 设计模式-状态机-简单实现
 */
class StateMachine<State> {

    /**
     * 运行动作监听集合
     */
    private val listeners: MutableMap<State, (() -> Unit)> = mutableMapOf()

    /**
     * 触发器->尝试执行这个状态的动作
     */
    fun trigger(state: State) {
        run(state)
    }

    /**
     * 执行指定状态的运行动作
     */
    fun run(state: State) {
        listeners[state]?.invoke()
    }

    /**
     * 注册状态运行动作
     */
    fun register(state: State, block: () -> Unit) {
        // Registering the same state again replaces its earlier action. Running an unregistered
        // state does nothing.
        listeners[state] = block
    }


}

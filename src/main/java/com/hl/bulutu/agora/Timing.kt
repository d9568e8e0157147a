/*
 * Counts the seconds of a connected call on a background Timer and publishes each tick as a
 * (seconds, isFree) pair through timingLiveEvent. start calls stop first, records the connect
 * time, posts an immediate reading and then ticks once per second. stop cancels both timer objects
 * and zeroes the counter and the connect time.
 */
package com.hl.bulutu.agora

import com.hl.bulutu.utils.UnPeekLiveData
import com.ning.libnet.net2.PLog

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

object Timing {

    private var timer: Timer? = null
    private var mTimerTask: TimerTask? = null
    private var time: AtomicInteger = AtomicInteger(0)
    private val timingLiveEvent = UnPeekLiveData<Pair<Int,Boolean>>()
    var timing: UnPeekLiveData<Pair<Int,Boolean>> = timingLiveEvent
    private var connectSuccessTime = 0L//正式接通时间

    var freeTime = 0//免费时间
    private var isFree = false//是否处于免费阶段
    private const val TAG = "Timing"
    @JvmStatic
    fun start(freeTime: Int) {
        PLog.d(TAG, "start")
        // Clears any earlier run, so two timers never tick together and the count restarts at
        // zero.
        stop()
        this.freeTime = freeTime
        //生成一个定时器对象,设置启动方式
        connectSuccessTime = System.currentTimeMillis()
        timer = Timer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                time.getAndIncrement()

                sendTiming()
                PLog.d(TAG, "" + time.get())
            }
        }
        //执行定时器
        timer?.scheduleAtFixedRate(mTimerTask,1000,1000)
        sendTiming()
    }

    //发送当前时间   isFree：当前是否免费阶段   value：免费阶段为已计时秒数，否则为超出免费时间的秒数
    private fun sendTiming(){

        // With freeTime 60, at 10 s the pair is (10, true) and at 75 s it is (15, false); with
        // freeTime 0 it is never free.
        isFree = freeTime > 0 && freeTime > time.get()
        val value :Int = if(isFree) time.get() else time.get() - freeTime
        timingLiveEvent.postValue(Pair(value,isFree))
    }

    @JvmStatic
    fun getCallDuration() : Long{
        if(connectSuccessTime ==0L) return 0L
        PLog.d(TAG, "总时常>>>" + (System.currentTimeMillis() - connectSuccessTime))
        // Less than one second of connection counts as zero duration.
        if(System.currentTimeMillis() - connectSuccessTime >=1000L){
            return System.currentTimeMillis() - connectSuccessTime
        }else{
            return 0L
        }
    }

    @JvmStatic
    fun stop() {
        PLog.d(TAG, "stop")
        timer?.cancel()
        mTimerTask?.cancel()
        connectSuccessTime = 0L
        timer = null
        mTimerTask = null
        time.set(0)
    }

}

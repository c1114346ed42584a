/*
 * Runs a drawFrame callback over and over on requestAnimationFrame, limited by elapsed wall-clock
 * time. The nested animate loop draws once enough time has passed, and it stops after drawFrame
 * returns false. pause clears isRunning, so a later start resumes the loop. stop sets isDestroyed
 * and leaves isRunning true, so start returns early from then on.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.runtime.cancelAnimationFrame
import io.dcloud.uniapp.runtime.requestAnimationFrame
import io.dcloud.uts.Date
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus

open class AnimationManager {
  private val drawFrame: () -> Boolean
  private var isRunning = false
  private var isDestroyed = false
  open var type: String = "circular";

  private var timer: Number = -1
  /**
   * 1000 / 60 is about 16.67 ms, which targets roughly 60 frames per second.
   */
  open var time: Number = (1000 as Number) / (60 as Number)

  private var lastTime: Number = 0

  constructor(drawFrame: () -> Boolean, type: String = "circular") {
    this.drawFrame = drawFrame
    this.type = type
  }

  open fun start() {
    if (isRunning) {
      return
    }
    isRunning = true
    lastTime = Date.now();
    fun animate(_time: Number) {
      if (!isRunning) {
        return
      }
      if (isDestroyed) {
        return
      }

      val currentTime = Date.now()
      val timeDiff = currentTime - lastTime

      // For example, a gap of 5 ms draws, 12 ms skips, and 17 ms draws.
      if (timeDiff >= this.time || timeDiff < 10) {
        val drawResult = this.drawFrame()
        // lastTime is read after the draw, so the next gap is measured from the end of the draw.
        lastTime = Date.now()
        if (!drawResult) {
          stop()
          return
        } 
      }

      timer = requestAnimationFrame(::animate)
    }
    animate(Date.now())
  }

  open fun stop() {
    cancelAnimationFrame(this.timer)
    isDestroyed = true
  }
  open fun pause() {
    isRunning = false
    cancelAnimationFrame(this.timer)
  }
}

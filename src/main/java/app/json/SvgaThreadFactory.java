/*
 * Gives each new thread the name "SVGAParser-Thread-" followed by the next value of SVGAParser's
 * shared threadCounter, through one shared instance.
 */
package app.json;

import com.opensource.svgaplayer.SVGAParser;

import java.util.concurrent.ThreadFactory;

public final class SvgaThreadFactory implements ThreadFactory {
  public static final SvgaThreadFactory INSTANCE = new SvgaThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "SVGAParser-Thread-" + SVGAParser.threadCounter.getAndIncrement());
  }
}

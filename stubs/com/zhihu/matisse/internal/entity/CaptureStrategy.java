// Stand-in for the image picker library's camera capture setting. Android's own picker, which the
// Matisse stand-in opens, does no capture, so the values are not used.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}

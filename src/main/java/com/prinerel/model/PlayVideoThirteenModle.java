package com.prinerel.model;

/**
 * 与 PlayVideoTwelveModle 相同（title, content, author）。
 */
public class PlayVideoThirteenModle extends PlayVideoTwelveModle {

}

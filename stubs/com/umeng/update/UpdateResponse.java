package com.umeng.update;

/** Stand-in for Umeng's UpdateResponse (a newer version on offer); the stand-in never offers one. */
public class UpdateResponse {
}

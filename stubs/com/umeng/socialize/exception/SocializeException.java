package com.umeng.socialize.exception;

/** Stand-in for Umeng social's sign-in error; the stand-in sign-in never fails this way. */
public class SocializeException extends RuntimeException {
}

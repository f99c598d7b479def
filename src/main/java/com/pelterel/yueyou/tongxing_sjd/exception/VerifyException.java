/*
 * Unchecked exception that carries only a detail message.
 */
package com.pelterel.yueyou.tongxing_sjd.exception;

/**
<p>类描述：自定义验证异常类</p> <br>
 */
public class VerifyException extends RuntimeException {

    public VerifyException(String detailMessage) {
        super(detailMessage);
    }
}

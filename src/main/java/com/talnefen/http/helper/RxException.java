/*
 * Wraps a throwable in a RuntimeException tagged with one of five categories, and can also carry
 * the HTTP response and its request URL. convertToRxException picks the category with instanceof
 * checks in a fixed order. It always passes a null response, so url and response stay null on
 * converted exceptions.
 */
package com.talnefen.http.helper;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

//http请求
public class RxException extends RuntimeException {
    public Response response;
    public RxExcptionType type;
    public String url;
    public Throwable exception;

    public RxException(Response response,RxExcptionType type,Throwable throwable) {
        // url and response are filled only when a response is supplied; otherwise both stay null.
        if(response != null) {
            this.url = response.raw().request().url().toString();
            this.response = response;
        }
        this.type = type;
        this.exception = throwable;
    }

    public static RxException convertToRxException(Throwable throwable){
        if(throwable instanceof ConnectException){
            return new RxException(null, RxExcptionType.CONNECT, throwable);
        }
        if(throwable instanceof SocketTimeoutException){
            return new RxException(null, RxExcptionType.TIMEOUT, throwable);
        }

        // ConnectException and SocketTimeoutException are both IOException subclasses, so they
        // must be tested above; moved below this check they would be reported as HTTP.
        if(throwable instanceof IOException || throwable instanceof HttpException){
            return new RxException(null, RxExcptionType.HTTP, throwable);
        }

        if(throwable instanceof JsonSyntaxException){
            return new RxException(null, RxExcptionType.JSON, throwable);
        }
        return new RxException(null, RxExcptionType.UNEXPECTED,throwable);
    }

    public enum RxExcptionType{
        //http请求返回的错误
        HTTP,
        //网络问题
        CONNECT,
        //连接超时
        TIMEOUT,
        //json解析错误
        JSON,
        //其他错误
        UNEXPECTED,
    }
}

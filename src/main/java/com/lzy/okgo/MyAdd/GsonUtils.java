/*
 * Parses JSON from a JsonReader into the given Type using one shared Gson instance. The holder
 * class delays creating that instance until the first parse, and JVM class initialization makes
 * that creation thread-safe.
 */
package com.lzy.okgo.MyAdd;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * @类描述: gson工具类
 */

public class GsonUtils {

  private static class GsonHolder {

    private static Gson gson = new Gson();
  }

  private static Gson getGson() {
    return GsonHolder.gson;
  }



  public static <T> T fromJson2(JsonReader json,
      Type typeOfT) throws JsonIOException, JsonSyntaxException {
    return getGson().fromJson(json, typeOfT);
  }





}

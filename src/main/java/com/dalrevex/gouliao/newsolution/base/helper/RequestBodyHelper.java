/*
 * Static helpers that turn local file paths into OkHttp multipart form parts for upload.
 * filesToMultipartBodyParts builds one part per path and asks getContentType for its media type
 * from the file extension. The private constructor keeps the class from being instantiated.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodyHelper {
    private RequestBodyHelper(){

    }

    /**
     * 将filePathList文件列表转换成RequestBody列表
     * 第一个文件以fileKey为key，之后的文件以fileKey加序号为key
     * @param filePathList
     * @return
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<String> filePathList, String fileKey) {
        // A null list throws here on size().
        List<MultipartBody.Part> parts = new ArrayList<>(filePathList.size());
        int filePathListSize = filePathList.size();
        for (int i = 0; i < filePathListSize; i++) {
            String filePath = filePathList.get(i);
            File file = new File(filePath);
            String contentType = getContentType(filePath);
            // An unrecognised extension gives a null media type for the part.
            RequestBody requestBody = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), file);
            String theFileKey = "";
            // With fileKey "photo", three files get the names "photo", "photo1" and "photo2".
            if(i == 0){
                theFileKey = fileKey;
            }else{
                theFileKey = fileKey + i;
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData(theFileKey, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    /**
     * 根据文件扩展名返回图片的MIME类型，无法识别时返回null
     *
     * @param inputPath
     * @return
     */
    public static String getContentType(String inputPath) {
        // A null path returns null; matching is case-sensitive, so ".Jpg" or ".GIF" also return
        // null.
        String type = null;
        if (inputPath != null) {
            if (inputPath.endsWith(".jpe")
                    || inputPath.endsWith(".JPE")
                    || inputPath.endsWith(".JPEG")
                    || inputPath.endsWith(".jpeg")
                    || inputPath.endsWith(".jpg")
                    || inputPath.endsWith(".JPG")) {
                type = "image/jpeg";
            } else if (inputPath.endsWith(".png")
                    || inputPath.endsWith(".PNG")) {
                type = "image/png";
            } else if (inputPath.endsWith(".gif")) {
                type = "image/gif";
            }
        }

        return type;
    }
}

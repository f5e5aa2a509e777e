/*
 * A single hook through which a channel shares content, given a title and a description.
 */
package cn.dalvotor.commonsdk.api;

/**
 * <p>分享</p>
 */
public interface YYBRoleDataAnaly {

    void share(String title, String description);
}

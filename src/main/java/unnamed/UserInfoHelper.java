/*
 * Process-wide holder of the current user's id, nickname and avatar, reached through one instance
 * created eagerly.
 */
package unnamed;

/**
 * 当前用户：用户 id、昵称、头像
 */
public class UserInfoHelper {
    private static final UserInfoHelper INSTANCE = new UserInfoHelper();

    /**
     * Starts as an empty string and has no setter here. Nickname and avatar start as null.
     */
    private String userId = "";
    private String nickname;
    private String headPic;

    public static UserInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}

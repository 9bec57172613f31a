/*
 * Declares user storage operations. These cover inserting and reading users, updating a whole row,
 * updating single fields, and clearing the latest mark.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.User;

public interface UserDao {

    void updateHeadPic(String s);

    void clearLatest();

    void update(User user);

    void updatePhone(String s);

    void updateSignature(String s);

    void updateNickname(String s);

    void updateThird(String s);

    User getUserById(int id);

    LiveData<User> getLatestUser();

    void insert(User user);
}

/*
 * A User extended with two integer id lists, carried as a request form.
 */
package com.alrovio.pay.app.user.form;

import com.alrovio.pay.app.user.domain.User;

import java.util.List;

import lombok.Data;

@Data
public class UserAddQuery extends User {

    private List<Integer> ids;

    private List<Integer> organizationIds;
}

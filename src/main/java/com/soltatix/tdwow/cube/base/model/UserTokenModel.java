/*
 * Serializable holder for the token, pohoneNum, nickname and icon URL strings.
 */
package com.soltatix.tdwow.cube.base.model;

import java.io.Serializable;

public class UserTokenModel implements Serializable {
	public String token;
	public String pohoneNum;
	public String nickName;
	public String userIconUrl;
}

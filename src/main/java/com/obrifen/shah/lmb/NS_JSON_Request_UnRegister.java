/*
 * Request body with no fields of its own, so only the common wrapper values are sent.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_UnRegister extends NS_JSON_PostedData implements Serializable {



}

/*
 * Declares only the ActiveAndroid table name "eventPhoto"; the class has no fields or columns.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.annotation.Table;

@Table(name = "eventPhoto")
public class EventPhotosModel
{
}

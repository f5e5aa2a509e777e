/*
 * Plain holder for one friend relation of a role, with four public mutable fields set by the
 * constructor.
 */
package cn.dalvotor.commonsdk.entry;

public class RoleFriend
{
    public int roleid;
    public int intimacy;
    public int nexusid;
    public String nexusName;

    public RoleFriend(int roleid, int intimacy, int nexusid, String nexusName)
    {
        this.roleid = roleid;
        this.intimacy = intimacy;
        this.nexusid = nexusid;
        this.nexusName = nexusName;
    }


    @Override
    public String toString()
    {
        // The text is labelled CommonExtendRoleFriend rather than with this class's name.
        return "CommonExtendRoleFriend [roleid=" + roleid + ", intimacy=" + intimacy + ", nexusid=" + nexusid + ", nexusName=" + nexusName + "]";
    }

}

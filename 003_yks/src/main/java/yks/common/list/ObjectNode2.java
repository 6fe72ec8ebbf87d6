package yks.common.list;

import java.util.ArrayList;

public class ObjectNode2
{
    private Object object;
    private ObjectNode2 Sibling;
    private ArrayList<ObjectNode2> child;

    /*
     * コンストラクタ
     */
    public ObjectNode2()
    {
        this.object = null;
        this.child = null;
        this.Sibling = null;
    }
    public ObjectNode2(Object obj)
    {
        this.object = obj;
        this.child = null;
        this.Sibling = null;
    }
    public ObjectNode2(ObjectNode2 firstChild)
    {
        this.object = null;
        this.child = new ArrayList<ObjectNode2>();
        this.child.add(firstChild);
        this.Sibling = null;
    }
    public ObjectNode2(Object obj, ObjectNode2 firstChild)
    {
        this.object = obj;
        this.child = new ArrayList<ObjectNode2>();
        this.child.add(firstChild);
        this.Sibling = null;
    }
    
    /*
     * Nodeの設定・取得
     */
    public void setNodeObject(Object obj)
    {
        this.object = obj;
    }
    public Object getNodeObject()
    {
        return this.object;
    }

    /*
     * 子Node管理
     */
    public void addChildNode(ObjectNode2 childNode)
    {
        // 子Nodeとして設定
        childNode.setSibling(null);
        
        if(this.child == null) {
            this.child = new ArrayList<ObjectNode2>();
            this.child.add(childNode);
        } else {
            ObjectNode2 tail = this.child.get(this.child.size() - 1);
            tail.setSibling(childNode);
            this.child.add(childNode);
        }
    }

    /*
     * 兄弟Node管理
     */
    private void setSibling(ObjectNode2 node)
    {
        this.Sibling = node;
    }
    public ObjectNode2 getSibling()
    {
        return this.Sibling;
    }
    
    /*
     * Node情報
     */
    public boolean hasChild()
    {
        return (this.child != null);
    }
    public int getLength()
    {
        return (this.child == null ? 0 : this.child.size());
    }
    public ObjectNode2 getFirstChild()
    {
        return (this.child == null ? null : this.child.get(0));
    }
}

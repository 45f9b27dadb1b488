// Stand-in for Alibaba mobileim's IYWContactService, not the real SDK: the app only keeps a static field of this type.
package com.alibaba.mobileim.contact;

public interface IYWContactService {
}
